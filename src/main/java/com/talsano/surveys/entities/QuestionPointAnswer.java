/*
 * One option of a question point: a numeric id and its displayed content.
 */
package com.talsano.surveys.entities;

public class QuestionPointAnswer {
    public long id;
    public String content;
}
