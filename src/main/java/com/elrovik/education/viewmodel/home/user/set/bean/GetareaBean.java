package com.elrovik.education.viewmodel.home.user.set.bean;

/**
 * One area of common/getarea (province, city or region).
 */
public class GetareaBean {

    private String name;
    /**
     * Area code, sent back as province_id / city_id / region_id.
     */
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
