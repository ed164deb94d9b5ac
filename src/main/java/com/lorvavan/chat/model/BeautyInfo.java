/*
 * Holds one named beauty preset: six float adjustment strengths (eye, chin, cheek, rosy, white and
 * dermabrasion) and an optional filter material from the protocol model, with plain accessors and
 * a debug string.
 */
package com.lorvavan.chat.model;

import com.lorvavan.chat.protocol.nano.VCProto;

/**
 * No ranges are enforced, so setters store any float, NaN included. All floats start at 0, while
 * name and filterMaterial start as null.
 */
public class BeautyInfo {

    private String name;
    private float eye;
    private float chin;
    private float cheek;
    private float rosy;
    private float white;
    private float dermabrasion;
    public float getCheek() {
        return cheek;
    }

    public float getChin() {
        return chin;
    }

    public float getDermabrasion() {
        return dermabrasion;
    }

    public float getEye() {
        return eye;
    }

    public VCProto.Material getFilterMaterial() {
        return filterMaterial;
    }

    public String getName() {
        return name;
    }

    public float getRosy() {
        return rosy;
    }

    public float getWhite() {
        return white;
    }

    public void setCheek(float cheek) {
        this.cheek = cheek;
    }

    public void setChin(float chin) {
        this.chin = chin;
    }

    public void setDermabrasion(float dermabrasion) {
        this.dermabrasion = dermabrasion;
    }

    public void setEye(float eye) {
        this.eye = eye;
    }

    public void setFilterMaterial(VCProto.Material filterMaterial) {
        this.filterMaterial = filterMaterial;
    }

    /**
     * Declared after its accessors but works like the other fields; it is null until
     * setFilterMaterial runs, and toString then prints "null".
     */
    private VCProto.Material filterMaterial;

    public void setName(String name) {
        this.name = name;
    }

    public void setRosy(float rosy) {
        this.rosy = rosy;
    }

    public void setWhite(float white) {
        this.white = white;
    }

    /**
     * Prints every field with name last; a null name shows as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "BeautyInfo{" +
                "eye=" + eye +
                ", chin=" + chin +
                ", cheek=" + cheek +
                ", rosy=" + rosy +
                ", white=" + white +
                ", dermabrasion=" + dermabrasion +
                ", filterMaterial=" + filterMaterial +
                ", name='" + name + '\'' +
                '}';
    }
}
