package com.elrovik.education.viewmodel.home.user.set.bean;

import java.util.List;

/**
 * Reply of ssedu.user_address/address_list.
 */
public class AddressListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String consignee;
        private String phone_number;
        private String province_id;
        private String city_id;
        private String region_id;
        private String province_id_text;
        private String city_id_text;
        private String region_id_text;
        private String detail_address;
        /**
         * 1 = default address.
         */
        private int is_default;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getRegion_id() {
            return region_id;
        }

        public void setRegion_id(String region_id) {
            this.region_id = region_id;
        }

        public String getProvince_id_text() {
            return province_id_text;
        }

        public void setProvince_id_text(String province_id_text) {
            this.province_id_text = province_id_text;
        }

        public String getCity_id_text() {
            return city_id_text;
        }

        public void setCity_id_text(String city_id_text) {
            this.city_id_text = city_id_text;
        }

        public String getRegion_id_text() {
            return region_id_text;
        }

        public void setRegion_id_text(String region_id_text) {
            this.region_id_text = region_id_text;
        }

        public String getDetail_address() {
            return detail_address;
        }

        public void setDetail_address(String detail_address) {
            this.detail_address = detail_address;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }
    }
}
