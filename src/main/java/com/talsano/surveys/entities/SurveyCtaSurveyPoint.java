/*
 * A CTA point. Its ctaParams class follows its answerType, as the converter test shows.
 */
package com.talsano.surveys.entities;

public class SurveyCtaSurveyPoint extends SurveyPoint {
    public CtaAnswer ctaParams;
}
