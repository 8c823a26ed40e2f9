// Stand-in for TakePhoto's CropOptions (com.jph.takephoto.model): the app sets no crop options.
package com.jph.takephoto.model;

public class CropOptions {
}
