package com.evtevex.mediscount.models;

import java.util.ArrayList;

import lombok.Data;

/**
 * The analysis server's answers: a prediction (predictions, image_id, folder_id), a batch of them
 * (data), a saved record (folder_id, pillname, time, files, image_size, folder_pillcnt), one
 * record file (id, image_url, json_url, pred_boxes), the member's totals, or a page of records
 * (data, with BaseListModel's paging). Points are in the 720-px-wide frame of the analysis.
 */
@Data
public class PillModel extends BaseListModel {
    private boolean success;
    private double[][] predictions;
    private ArrayList<PillModel> data;
    private PillModel image_id;
    private String folder_id;
    private ArrayList<PillModel> files;
    private String image_url;
    private String json_url;
    private double[][] pred_boxes;
    private boolean select;
    private String time;
    private String pillname;
    private ArrayList<PillModel> image_size;
    private int width;
    private int folder_pillcnt;
    private int total_image;
    private int total_pill;
    private String id;
}
