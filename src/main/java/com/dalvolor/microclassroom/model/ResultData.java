package com.dalvolor.microclassroom.model;

/**
 * Outcome of creating a question or an answer: the older backend's action outcome (type "success"
 * or "error", and a message) under the name the question and answer screens use.
 */
public class ResultData extends UniversalData {
}
