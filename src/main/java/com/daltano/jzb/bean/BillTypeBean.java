/*
 * Serializable holder for a bill type's id, type and name strings.
 */
package com.daltano.jzb.bean;

import java.io.Serializable;

public class BillTypeBean implements Serializable {
    public String id;
    public String type;
    public String name;
}
