package com.elrovik.education.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileSizeUtils {

	/**
	 * 传入文件路径，获取文件大小并转换大小单位
	 * 
	 * @param path
	 * @return
	 */
	public static String getFileSize(String path) {
		/*
		 * 传入文件路径获取文件，若文件存在，大小记录给文件大小，否则为0
		 */
		File file = new File(path);
		long length = 0;
		if (file.exists()) {
			length = file.length();
		}
		/*
		 * 判断文件大小。若文件大小小于等于0则返回0，否则进行单位转换
		 */
		String fileSize;
		// A missing file and an empty file both report "0B".
		if (length <= 0) {
			fileSize = "0B";
		} else {
			// Only five units, so sizes of 1024 TB or more would index past the array.
			final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
			// Picks the unit by the base-1024 exponent, e.g. 1536 bytes gives index 1, so "1.50
			// KB".
			int index = (int) (Math.log10(length) / Math.log10(1024));
			fileSize = String.format("%.2f %s",
					length / Math.pow(1024, index), units[index]);
		}
		return fileSize;
	}


	/**
	 * 压缩图片
	 *
	 * @param context     上下文
	 * @param selectImage 选择的图片
	 * @param quality     压缩的图片质量
	 * @return 压缩之后的文件，写入失败时返回null
	 */
	public static File compressImage(Context context, String selectImage, int quality) {
		File selectImageFile = new File(selectImage);
		// 获取原图大小
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only reads the bounds, which then pick the inSampleSize for the second
		// pass.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(selectImageFile.getAbsolutePath(), options);

		options.inSampleSize = calculateInSampleSize(options, 1024, 1024);
		options.inJustDecodeBounds = false;
		// decodeFile returns null for an unreadable image, in which case null is returned.
		Bitmap compressedBitmap = BitmapFactory.decodeFile(selectImageFile.getAbsolutePath(), options);
		if (compressedBitmap == null) {
			return null;
		}

		// 获取外部存储的图片目录
		File directory = context.getExternalFilesDir(null);
		// 创建文件保存压缩后的图片
		File compressedImage = new File(directory, System.currentTimeMillis() + ".jpg");
		try (FileOutputStream out = new FileOutputStream(compressedImage)) {
			compressedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
			// On write failure the caller gets null; a file that was already created may still be
			// left on disk.
			compressedImage = null;
		}
		return compressedImage;
	}

	/**
	 * 读取文件到byte数组
	 *
	 * @param filep 文件地址
	 * @return byte数组
	 */
	public static byte[] readFileToBytes(String filep) {
		FileInputStream ins = null;
		// Reads in 1024-byte chunks into an in-memory buffer, so the whole file must fit in
		// memory.
		byte[] buffer = new byte[1024];
		byte[] data = null;
		// 使用输出流缓存数据，管道流
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int length = 0;
		try {
			ins = new FileInputStream(filep);
			while ((length = ins.read(buffer)) != -1) {
				out.write(buffer, 0, length);
			}
			// 形成的数据缓存进管道流，然后一次性取出来，效率快
			data = out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (ins != null) {
				try {
					ins.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return data;
	}

	/**
	 * 压缩图片
	 *
	 * @param filePath 原图片的路径
	 * @param quality  图片的压缩质量（0-100，数值越大质量越高）
	 * @return 压缩后的byte数组
	 */
	public static byte[] compressImage(String filePath, int quality) {
		// 将图片读入 Bitmap 对象中
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);

		// 计算合适的比例。1024是一个较大的屏幕宽度，这个大小的图片在大多数设备上显示效果可能会很清晰。
		int scale = calculateInSampleSize(options, 1024, 1024);

		// 重新计算图片的大小
		options.inSampleSize = scale;
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

		// 压缩图片，左后返回压缩后的byte数组
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Quality runs from 0 to 100; PNG-only features such as transparency are lost as JPEG.
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
		return bos.toByteArray();
	}

	/**
	 * 压缩本地图片
	 *
	 * @param selectImage    图片路径
	 * @param tempParentPath 临时文件目录地址
	 * @param tempFileName   临时文件名
	 * @return 压缩之后的图片
	 */
	public static File compressImage(String selectImage, String tempParentPath, String tempFileName,
									 int width, int height, int quality) {
		File selectImageFile = new File(selectImage);
		// 获取原图大小
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(selectImageFile.getAbsolutePath(), options);
		int originalWidth = options.outWidth;
		int originalHeight = options.outHeight;

		int inSampleSize = 1;
		// 计算压缩比例
		if (originalHeight > height || originalWidth > width) {
			final int halfHeight = originalHeight / 2;
			final int halfWidth = originalWidth / 2;
			// Doubles the sample size while both halved sides still reach the target, e.g.
			// 4000x3000 to 1000x1000 gives 2.
			while ((halfHeight / inSampleSize) >= height && (halfWidth / inSampleSize) >= width) {
				inSampleSize *= 2;
			}
		}

		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		Bitmap compressedBitmap = BitmapFactory.decodeFile(selectImageFile.getAbsolutePath(), options);

		File tmpFile = new File(tempParentPath, tempFileName);
		try (FileOutputStream out = new FileOutputStream(tmpFile)) {
			compressedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// Recycled in finally so the bitmap memory is freed on success and on failure alike.
			if ((compressedBitmap != null) && (!compressedBitmap.isRecycled())) {
				compressedBitmap.recycle();
			}
		}
		return tmpFile;
	}

	/**
	 * Returns the largest power of two that keeps both decoded sides at least the requested size;
	 * 1 if the image already fits.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// Calculate the largest inSampleSize value that is a power of 2 and keeps both
			// height and width larger than the requested height and width.
			while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}
}
