// Stand-in for EasyPhotos' ImageEngine (library not served): the picker's image loader type; the stand-in picker shows no images, so it asks nothing of it.
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
