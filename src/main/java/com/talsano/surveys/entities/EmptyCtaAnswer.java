/*
 * CTA parameters with no fields. The converter test gives them to a point whose answer type has no
 * adapter.
 */
package com.talsano.surveys.entities;

public class EmptyCtaAnswer implements CtaAnswer {
}
