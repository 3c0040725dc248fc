/*
 * A title and description pair; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.evtevex.mediscount.models;

import lombok.Data;

@Data
public class MenuModel {
    private String title;
    private String description;
}
