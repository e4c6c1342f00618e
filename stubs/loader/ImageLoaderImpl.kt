// Stand-in for Coil 2's RealImageLoader (internal to coil-base): only its type is named here.
package loader

class ImageLoaderImpl
