package com.drarovan.dawproject;

/** What a lane of points drives: a parameter, or an expression of notes or a MIDI channel. */
public class AutomationTarget {
    @Referencable.Ref
    public Parameter parameter;
    public ExpressionType expression;
    public Integer channel;
    public Integer key;
    public Integer controller;
}
