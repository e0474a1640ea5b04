/*
 * CTA parameters that hold only a label text and nothing else.
 */
package com.talsano.surveys.entities;

public class ButtonNextCtaAnswer implements CtaAnswer {
    public String text;
}
