/*
 * Exposes one private int, star_num, through a getter and no setter.
 */
package com.tellazo.alpha.model;

public class EraseMattesModel {

    private int star_num;

    public int getStar_num() {
        return star_num;
    }
}
