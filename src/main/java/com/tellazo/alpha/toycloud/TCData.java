package com.tellazo.alpha.toycloud;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * The handwriting sent to the recognition engine, as JSON: the writing area, the strokes (all
 * points in stroke 0, strokes separated by a (-1,-1) point) and an optional label.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "writeArea",
    "strokeList",
    "label"
})
public class TCData {

    // Left out of the JSON when null, because the class includes only non-null fields.
    @JsonProperty("writeArea")
    private WriteArea writeArea;
    // Never null by default, so it is written as [] even with no strokes.
    @JsonProperty("strokeList")
    private List<StrokeList> strokeList = new ArrayList<StrokeList>();
    // Left out of the JSON when null, so unlabelled data has no "label" key.
    @JsonProperty("label")
    private String label;

    @JsonProperty("writeArea")
    public WriteArea getWriteArea() {
        return writeArea;
    }

    @JsonProperty("writeArea")
    public void setWriteArea(WriteArea writeArea) {
        this.writeArea = writeArea;
    }

    @JsonProperty("strokeList")
    public List<StrokeList> getStrokeList() {
        return strokeList;
    }

    @JsonProperty("strokeList")
    public void setStrokeList(List<StrokeList> strokeList) {
        this.strokeList = strokeList;
    }

    @JsonProperty("label")
    public String getLabel() {
        return label;
    }

    @JsonProperty("label")
    public void setLabel(String label) {
        this.label = label;
    }
}
