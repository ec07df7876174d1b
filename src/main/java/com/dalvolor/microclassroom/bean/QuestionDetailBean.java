/*
 * Pairs a QuestionBean with its AnswerBean as two references that stay null until their setters
 * are called.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;

/**
 * A question with its answer.
 */
public class QuestionDetailBean implements Serializable {
    private QuestionBean question;
    private AnswerBean answer;

    public QuestionBean getQuestion() {
        return question;
    }

    public void setQuestion(QuestionBean question) {
        this.question = question;
    }

    public AnswerBean getAnswer() {
        return answer;
    }

    public void setAnswer(AnswerBean answer) {
        this.answer = answer;
    }
}
