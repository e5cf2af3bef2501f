/*
 * Gson model for one group of exercise questions, made of a type string and the QuestArray list
 * that belongs to it.
 */
package com.raldebex.quizapp.model.exercise_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class ExerciseType {

    /**
     * The JSON key question_type fills the field arrayType, so decoding follows the annotation and
     * not the field name. Renaming the field leaves decoding as it is.
     */
    @SerializedName("question_type")
    @Expose
    private String arrayType;
    @SerializedName("questArray")
    @Expose
    private List<QuestArray> questArray = null;

    public String getArrayType() {
        return arrayType;
    }

    public void setArrayType(String arrayType) {
        this.arrayType = arrayType;
    }

    public List<QuestArray> getQuestArray() {
        return questArray;
    }

    public void setQuestArray(List<QuestArray> questArray) {
        this.questArray = questArray;
    }

}
