/*
 * Jackson data holder for a rectangle given by bottom, left, right and top integers, the write
 * area that TCData carries and processTcDataByDistance copies unchanged. JSON keys other than
 * these four are captured by the any-setter and written back by the any-getter, so a
 * read-then-write round trip keeps them.
 */
package com.tellazo.alpha.toycloud;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * Null sides are left out of the JSON output, and the four known keys are written in the order
 * listed.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "bottom",
    "left",
    "right",
    "top"
})
public class WriteArea {

    @JsonProperty("bottom")
    private Integer bottom;
    @JsonProperty("left")
    private Integer left;
    @JsonProperty("right")
    private Integer right;
    @JsonProperty("top")
    private Integer top;
    // Holds unknown JSON keys; it is ignored as a normal property so it is not written as a nested
    // additionalProperties object, only flattened through the any-getter.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The bottom
     */
    @JsonProperty("bottom")
    public Integer getBottom() {
        return bottom;
    }

    /**
     * 
     * @param bottom
     *     The bottom
     */
    @JsonProperty("bottom")
    public void setBottom(Integer bottom) {
        this.bottom = bottom;
    }

    /**
     * 
     * @return
     *     The left
     */
    @JsonProperty("left")
    public Integer getLeft() {
        return left;
    }

    /**
     * 
     * @param left
     *     The left
     */
    @JsonProperty("left")
    public void setLeft(Integer left) {
        this.left = left;
    }

    /**
     * 
     * @return
     *     The right
     */
    @JsonProperty("right")
    public Integer getRight() {
        return right;
    }

    /**
     * 
     * @param right
     *     The right
     */
    @JsonProperty("right")
    public void setRight(Integer right) {
        this.right = right;
    }

    /**
     * 
     * @return
     *     The top
     */
    @JsonProperty("top")
    public Integer getTop() {
        return top;
    }

    /**
     * 
     * @param top
     *     The top
     */
    @JsonProperty("top")
    public void setTop(Integer top) {
        this.top = top;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // A repeated key overwrites the earlier value in the map.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Produces ClassName@identityHash[bottom=..,left=..,right=..,top=..,additionalProperties=..]
    // and prints <null> for unset fields.
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(WriteArea.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        sb.append("bottom");
        sb.append('=');
        sb.append(((this.bottom == null)?"<null>":this.bottom));
        sb.append(',');
        sb.append("left");
        sb.append('=');
        sb.append(((this.left == null)?"<null>":this.left));
        sb.append(',');
        sb.append("right");
        sb.append('=');
        sb.append(((this.right == null)?"<null>":this.right));
        sb.append(',');
        sb.append("top");
        sb.append('=');
        sb.append(((this.top == null)?"<null>":this.top));
        sb.append(',');
        sb.append("additionalProperties");
        sb.append('=');
        sb.append(((this.additionalProperties == null)?"<null>":this.additionalProperties));
        sb.append(',');
        // The last field leaves a trailing comma, which is replaced by the closing bracket.
        if (sb.charAt((sb.length()- 1)) == ',') {
            sb.setCharAt((sb.length()- 1), ']');
        } else {
            sb.append(']');
        }
        return sb.toString();
    }

    // Combines the fields in the order right, additionalProperties, top, left, bottom, multiplying
    // by 31 at each step and counting null as 0. With every side null and an empty map, which
    // hashes to 0, the result is 31^5 = 28629151.
    @Override
    public int hashCode() {
        int result = 1;
        result = ((result* 31)+((this.right == null)? 0 :this.right.hashCode()));
        result = ((result* 31)+((this.additionalProperties == null)? 0 :this.additionalProperties.hashCode()));
        result = ((result* 31)+((this.top == null)? 0 :this.top.hashCode()));
        result = ((result* 31)+((this.left == null)? 0 :this.left.hashCode()));
        result = ((result* 31)+((this.bottom == null)? 0 :this.bottom.hashCode()));
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof WriteArea) == false) {
            return false;
        }
        WriteArea rhs = ((WriteArea) other);
        // Two areas are equal when every side and the extra-property map match, with two nulls
        // counting as equal, so two separate objects can be equal.
        return ((((((this.right == rhs.right)||((this.right!= null)&&this.right.equals(rhs.right)))&&((this.additionalProperties == rhs.additionalProperties)||((this.additionalProperties!= null)&&this.additionalProperties.equals(rhs.additionalProperties))))&&((this.top == rhs.top)||((this.top!= null)&&this.top.equals(rhs.top))))&&((this.left == rhs.left)||((this.left!= null)&&this.left.equals(rhs.left))))&&((this.bottom == rhs.bottom)||((this.bottom!= null)&&this.bottom.equals(rhs.bottom))));
    }

}
