/*
 * Abstract base whose subclasses must each supply a tag string through getTag.
 */
package com.ralnetro.commonres.retrofit.model;

public abstract class  ResponseModelBase {

    public abstract  String getTag();
}
