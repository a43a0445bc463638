package com.elrovik.education.viewmodel.home.user.bean;

import com.elrovik.education.viewmodel.home.study.bean.CreateOrderBean;

import java.util.List;

/**
 * Reply of ssedu.course_order/lists: one page of my orders, newest first.
 */
public class MyOrderListsBean {

    private List<CreateOrderBean> data;

    public List<CreateOrderBean> getData() {
        return data;
    }

    public void setData(List<CreateOrderBean> data) {
        this.data = data;
    }
}
