package com.raldebex.quizapp.model.daysBySubject;

/**
 * Gson model of one day in a chapter's "DaysList", named by Datum; nothing reads its members.
 */
public class DaysList {
}
