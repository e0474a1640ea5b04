package com.talsano.surveys.entities;

/**
 * The parameters of a CTA point; their class follows the point's answer type.
 */
public interface CtaAnswer {
}
