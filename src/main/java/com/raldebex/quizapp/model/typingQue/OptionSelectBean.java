/*
 * A plain mutable holder with a getter and a setter for each field, filled field by field in code.
 * It carries no Gson annotations.
 */
package com.raldebex.quizapp.model.typingQue;

/**
 * One submitted typing answer: the page index, the question, its image, the expected answer and,
 * when wrong, what the user typed.
 */
public class OptionSelectBean {

    /**
     * 0 until setIndex is called.
     */
    private int index;
    private String question;
    private String queImageUrl;
    /**
     * setSetCorrectAnswer stores the expected text here, while setCorrectAnswer(boolean) sets the
     * flag below; the two names differ only by the extra "Set".
     */
    private String setCorrectAnswer;
    /**
     * Null until setWrongAnswer is called.
     */
    private String wrongAnswer;
    /**
     * isCorrectAnswer returns false until setCorrectAnswer(true) is called.
     */
    private boolean correctAnswer;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQueImageUrl() {
        return queImageUrl;
    }

    public void setQueImageUrl(String queImageUrl) {
        this.queImageUrl = queImageUrl;
    }

    public String getSetCorrectAnswer() {
        return setCorrectAnswer;
    }

    public void setSetCorrectAnswer(String setCorrectAnswer) {
        this.setCorrectAnswer = setCorrectAnswer;
    }

    public String getWrongAnswer() {
        return wrongAnswer;
    }

    public void setWrongAnswer(String wrongAnswer) {
        this.wrongAnswer = wrongAnswer;
    }

    public boolean isCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(boolean correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

}
