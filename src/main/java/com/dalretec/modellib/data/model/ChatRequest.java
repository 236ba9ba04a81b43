/*
 * Declares a model type with no fields, methods or behaviour.
 */
package com.dalretec.modellib.data.model;

public class ChatRequest {
}
