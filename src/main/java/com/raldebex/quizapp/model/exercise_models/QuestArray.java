/*
 * Holds one question as Gson fills it, and can be written into and rebuilt from a Parcel so that a
 * list of questions can pass between screens. Getters expose the values read-only, with
 * getQuestion_type1 returning questionType.
 */
package com.raldebex.quizapp.model.exercise_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one question of an exercise. Parcelable, as the question list travels in the
 * "typinArrayList" intent extra.
 */
public class QuestArray implements Parcelable {

    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("head")
    @Expose
    private String head;
    /**
     * "mcq", "typing" or "image".
     */
    @SerializedName("question_type")
    @Expose
    private String questionType;
    @SerializedName("answerChoices")
    @Expose
    private List<String> answerChoices = null;
    @SerializedName("correctAnswer")
    @Expose
    private String correctAnswer;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("imageLink")
    @Expose
    private String imageLink;

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected QuestArray(Parcel in) {
        question = in.readString();
        head = in.readString();
        questionType = in.readString();
        // createStringArrayList gives back null for a list written as null, so a question without
        // answerChoices stays null after the trip.
        answerChoices = in.createStringArrayList();
        correctAnswer = in.readString();
        imageUrl = in.readString();
        imageLink = in.readString();
    }

    /**
     * Android calls createFromParcel once per parcelled question and newArray to size the array
     * that holds them.
     */
    public static final Creator<QuestArray> CREATOR = new Creator<QuestArray>() {
        @Override
        public QuestArray createFromParcel(Parcel in) {
            return new QuestArray(in);
        }

        @Override
        public QuestArray[] newArray(int size) {
            return new QuestArray[size];
        }
    };

    public String getQuestion() {
        return question;
    }

    public String getHead() {
        return head;
    }

    public String getQuestion_type1() {
        return questionType;
    }

    public List<String> getAnswerChoices() {
        return answerChoices;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageLink() {
        return imageLink;
    }

    @Override
    public int describeContents() {
        // 0, since the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added, removed or reordered here needs the same change in the Parcel
        // constructor. Otherwise every later field reads the wrong value.
        dest.writeString(question);
        dest.writeString(head);
        dest.writeString(questionType);
        dest.writeStringList(answerChoices);
        dest.writeString(correctAnswer);
        dest.writeString(imageUrl);
        dest.writeString(imageLink);
    }
}
