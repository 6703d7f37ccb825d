/*
 * Declares a single private name field with no accessors or constructor.
 */
package com.fenrovio.assistcloudesaa.entity;

public class PrepaidOrderListBean {

    private String name;
}
