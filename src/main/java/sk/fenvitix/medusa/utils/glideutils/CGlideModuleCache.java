/*
 * Sets up Glide when it starts: applyOptions gives it a disk cache of at most 256 MiB in the app's
 * internal cache directory, and registerComponents raises its memory category so in-memory caching
 * grows.
 */
package sk.fenvitix.medusa.utils.glideutils;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class CGlideModuleCache extends OkHttpGlideModule implements GlideModule {

	/**
	 * 1024 * 1024 * 256 = 268,435,456 bytes, which still fits in an int.
	 */
	private static final int DISK_CACHE_SIZE = 1024 * 1024 * 256;

	@Override
	public void applyOptions(Context context, GlideBuilder builder) {
		super.applyOptions(context, builder);
		builder.setDiskCache(new InternalCacheDiskCacheFactory(context, DISK_CACHE_SIZE));
		Log.d("CGlideModuleCache", "CGlideModuleCache applyOptions()");
	}

	@Override
	public void registerComponents(Context context, Glide glide) {
		// HIGH multiplies Glide's default memory cache and bitmap pool sizes by 1.5.
		glide.setMemoryCategory(MemoryCategory.HIGH);
		Log.d("CGlideModuleCache", "CGlideModuleCache registerComponents()");
	}
}
