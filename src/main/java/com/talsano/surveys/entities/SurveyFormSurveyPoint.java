/*
 * A point of type SurveyForm; it adds no fields to those of SurveyPoint.
 */
package com.talsano.surveys.entities;

public class SurveyFormSurveyPoint extends SurveyPoint {
}
