/*
 * Declares an empty class with no fields or methods.
 */
package com.elrovik.education.viewmodel.home.bean;

public class BiaoqianListsBean {
}
