// Stand-in for TakePhoto's TakePhotoOptions.
package com.jph.takephoto.model;

public class TakePhotoOptions {
    /**
     * withOwnGallery is never read, so single picks always go through the system gallery.
     */
    private boolean withOwnGallery;

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
