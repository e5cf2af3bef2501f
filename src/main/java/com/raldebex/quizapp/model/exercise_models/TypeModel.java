/*
 * Holds the exercises reply as Gson fills it. ExerciseActivity checks error and code, then passes
 * the whole model to ExerciseAdapter.
 */
package com.raldebex.quizapp.model.exercise_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the exercises reply of one day.
 */
public class TypeModel {

    /**
     * Boxed, so an omitted error or code reads as null.
     */
    @SerializedName("error")
    @Expose
    private Boolean error;
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no exercise key.
     */
    @SerializedName("exercise")
    @Expose
    private List<ExerciseType> exercise = null;

    public Boolean getError() {
        return error;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ExerciseType> getExercise() {
        return exercise;
    }

}
