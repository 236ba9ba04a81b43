/*
 * list is null and offset is 0 when the reply omits them.
 */
package com.dalretec.modellib.data.model.dynamic;

import java.util.List;

/**
 * A page of blogs and where the next page starts.
 */
public class BlogListResponse {
    public List<BlogDetail> list;
    public int offset;
}
