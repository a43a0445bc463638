/*
 * Holds the fields of one order record with plain getters and setters and a toString that prints
 * every field. Amounts, user_id, course_id, user_coupon_id and the time fields are ints; platform,
 * order_no, ip and id are Strings.
 */
package com.elrovik.education.viewmodel.home.study.bean;

/**
 * No constructor is declared, so every int field starts at 0 and every String at null until set; a
 * 0 coupon id or price cannot be told apart from one never filled in.
 */
public class CreateOrderBean {
    /**
     * 平台
     */
    private String platform;
    /**
     * 支付方式
     */
    private int pay_type;
    /**
     * Stored as given; nothing here ties user_id or course_id to the order's other fields.
     */
    private int user_id;
    /**
     * 订单编号
     */
    private String order_no;
    private int course_id;
    /**
     * 总订单价
     */
    private int total_price;
    /**
     * 支付价
     */
    private int pay_price;
    /**
     * 优惠券
     */
    private int user_coupon_id;
    /**
     * 优惠价
     */
    private int favourable_price;
    /**
     * ip is kept as an opaque String; nothing parses or validates its format.
     */
    private String ip;
    /**
     * 支付时间
     */
    private int paytime;
    /**
     * 支付状态
     */
    private int pay_status;
    /**
     * createtime and updatetime are raw ints like paytime; the class neither converts nor orders
     * them.
     */
    private int createtime;
    private int updatetime;
    /**
     * 订单id
     */
    private String id;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and ints are not, so platform "web" with
        // pay_type 2 prints as platform='web', pay_type=2; a null String prints as 'null'.
        return "CreateOrderBean{" +
                "platform='" + platform + '\'' +
                ", pay_type=" + pay_type +
                ", user_id=" + user_id +
                ", order_no='" + order_no + '\'' +
                ", course_id=" + course_id +
                ", total_price=" + total_price +
                ", pay_price=" + pay_price +
                ", user_coupon_id=" + user_coupon_id +
                ", favourable_price=" + favourable_price +
                ", ip='" + ip + '\'' +
                ", paytime=" + paytime +
                ", pay_status=" + pay_status +
                ", createtime=" + createtime +
                ", updatetime=" + updatetime +
                ", id='" + id + '\'' +
                '}';
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getTotal_price() {
        return total_price;
    }

    /**
     * No setter keeps total_price, pay_price and favourable_price consistent with each other; each
     * is stored on its own.
     */
    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    public int getPay_price() {
        return pay_price;
    }

    public void setPay_price(int pay_price) {
        this.pay_price = pay_price;
    }

    public int getUser_coupon_id() {
        return user_coupon_id;
    }

    public void setUser_coupon_id(int user_coupon_id) {
        this.user_coupon_id = user_coupon_id;
    }

    public int getFavourable_price() {
        return favourable_price;
    }

    public void setFavourable_price(int favourable_price) {
        this.favourable_price = favourable_price;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPaytime() {
        return paytime;
    }

    public void setPaytime(int paytime) {
        this.paytime = paytime;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public int getCreatetime() {
        return createtime;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public int getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(int updatetime) {
        this.updatetime = updatetime;
    }

    public String getId() {
        return id;
    }

    /**
     * id stays a String while the other id fields are ints, so compare it with equals rather than
     * ==.
     */
    public void setId(String id) {
        this.id = id;
    }
}
