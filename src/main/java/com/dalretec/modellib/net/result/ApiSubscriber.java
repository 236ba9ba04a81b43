package com.dalretec.modellib.net.result;

/**
 * The same callback as ApiCallback, under the name that its callers use.
 */
public class ApiSubscriber<T> extends ApiCallback<T> {
}
