/*
 * Checks ModelRegistry's two lists. VideoListResponse is only a live model and Account is only a
 * model. Matching is by exact class, so an anonymous subclass of a listed class, an unlisted class
 * and null all give false.
 */
package com.dalretec.modellib.net;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalretec.modellib.data.model.Account;
import com.dalretec.modellib.data.model.VideoListResponse;
import com.dalretec.modellib.net.result.ModelRegistry;

import org.junit.Test;

public class ModelRegistryTest {

    @Test
    public void eachClassIsInExactlyOneListByExactClass() {
        assertTrue(ModelRegistry.isLiveModel(VideoListResponse.class));
        assertFalse(ModelRegistry.isModel(VideoListResponse.class));
        assertTrue(ModelRegistry.isModel(Account.class));
        assertFalse(ModelRegistry.isLiveModel(Account.class));
        // A subclass of a listed class, an unlisted class and null are in neither list.
        assertFalse(ModelRegistry.isLiveModel(new VideoListResponse() { }.getClass()));
        assertFalse(ModelRegistry.isModel(String.class));
        assertFalse(ModelRegistry.isLiveModel(null));
    }
}
