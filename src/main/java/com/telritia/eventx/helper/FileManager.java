/*
 * Static helpers for where the app keeps its image files and for moving them around. Namecard
 * images and party logos live in folders under the app's internal files directory. These folders
 * are made on first lookup and removed by the clear methods. Other helpers save a bitmap to the
 * public Pictures folder, read a picked image's bytes through the ContentResolver, and turn a File
 * into a Uri that other apps can open. Exporting and clearing data both rely on the same path
 * builders, so the file locations stay the same everywhere.
 */
package com.telritia.eventx.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.telritia.eventx.R;
import com.telritia.eventx.model.api.Contact;
import com.telritia.eventx.model.api.Party;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class FileManager {

	/**
	 * Writes a full-quality JPEG into Pictures/<app folder>, named namecard_<current millis>.jpg.
	 * If the bitmap is null, an empty file is still created and returned.
	 */
	public static File saveNamecardImageToGallery(Context context, Bitmap b) throws IOException {

		File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getResources().getString(R.string.uri_app_folder_root));
		if (!appDir.exists()) {
			appDir.mkdirs();
		}
		String fileName = "namecard_" + System.currentTimeMillis() + ".jpg";

		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + context.getResources().getString(R.string.uri_app_folder_root) + "/" + fileName);
		FileOutputStream out = new FileOutputStream(file);
		if (b != null)
			b.compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();

		return file.getAbsoluteFile();
	}

    public static Uri getUriFromFile(Context context, File file) {
        // Below API 21 a file URI is returned. From API 21 on, a content URI is built through the
        // app's FileProvider, so the file must lie under a path that provider exposes.
        if (Build.VERSION.SDK_INT < 21)
            return Uri.fromFile(file);

        return FileProvider.getUriForFile(
                context, context.getPackageName() + ".FileProvider",
                file
        );
    }

    public static File getProfileAvatarFile(Context context) {
        File imageFile = null;
        try {
            // createTempFile adds a unique part to the name, so each call gives a new empty file.
            // On IOException the error is printed and null is returned.
            imageFile = File.createTempFile("avatar", ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageFile;
    }

	public static File getInternalNamecardFile(Context context,long cardId) {
		// The file is named from the card id. For example, cardId 42 gives namecard-42.jpg in the
		// internal namecard folder.
		String fileName = "namecard-" + String.valueOf(cardId) + ".jpg";
		File appDir = getInternalNamecaryBaseDir(context);
		File file   = new File(appDir.getPath(), fileName);

		return file;
	}

	public static void saveNamecardImageInternal(Bitmap image,File filePath) throws IOException {
			FileOutputStream out = new FileOutputStream(filePath);
			image.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
	}

	public static byte[] retrieveImageFromGallerySelection(Context context, Uri cropImagePath) throws IOException {
		ContentResolver resolver = context.getContentResolver();
		InputStream in = resolver.openInputStream(cropImagePath);
		// The resolver can return null for a Uri it cannot open, and the caller then gets null
		// instead of an exception. The finally block closes the stream even when reading fails.
		if (in == null) return null;
		try {
			return IOUtils.toByteArray(in);
		} finally {
			in.close();
		}
	}

	public static File getInternalNamecaryBaseDir(Context context){
		// The folder name comes from a string resource under the internal files directory and is
		// created when missing. Callers can therefore write into it at once.
		File appDir = new File(context.getFilesDir(), context.getResources().getString(R.string.uri_app_internal_namecard_folder_root));
		if (!appDir.exists()) {
			appDir.mkdirs();
		}
		return appDir;
	}

	public static File getPartyLogoBaseFile(Context context){
		File appDir = new File(context.getFilesDir(), context.getResources().getString(R.string.uri_app_internal_event_logo_folder_root));
		if (!appDir.exists()) {
			appDir.mkdirs();
		}
		return appDir;
	}

	public static File getPartyLogoFile(Context context, Party party){
		File baseDir = getPartyLogoBaseFile(context);
		if (!baseDir.exists()) {
			baseDir.mkdirs();
		}
		// The logo's file name comes from the party itself, so each party maps to one fixed file
		// in the logo folder.
		File partyLogFile = new File(getPartyLogoBaseFile(context), party.logoLocalFilName());
		return partyLogFile;
	}

	public static void clearNamecardImages(Context context){
		File baseDir = getInternalNamecaryBaseDir(context);
		if(baseDir.isDirectory()) {
			// This removes the namecard folder itself as well as its files. The next
			// getInternalNamecaryBaseDir call makes it again.
			deleteFolderFileRecursively(baseDir);
		}
	}

    public static void clearPartyLogos(Context context){
        File baseDir = getPartyLogoBaseFile(context);
        if(baseDir.isDirectory()) {
            // Unlike namecards, only the files directly in the logo folder are deleted, and the
            // folder itself stays.
            String[] logoFiles = baseDir.list();
            for (int i = 0; i < logoFiles.length; i++) {
                new File(baseDir, logoFiles[i]).delete();
            }
        }
    }

    public static void clearAllRelatedData(Context context){
        clearNamecardImages(context);
        clearPartyLogos(context);
        clearExternalCache(context);
    }

	public static void deletePartyLogo(Context context,Party party) {
		File logoFile = getPartyLogoFile(context, party);
		if(logoFile.exists()){
			logoFile.delete();
		}
	}

	public static void clearExternalCache(Context context){
		File cacheDir = context.getExternalCacheDir();

		// getExternalCacheDir can return null when external storage is not available.
		// deleteFolderFileRecursively returns early in that case.
		deleteFolderFileRecursively(cacheDir);
	}

	public static void deleteFolderFileRecursively(File dir) {
		if(dir == null){
			return;
		}
		if (dir.isDirectory())
		{
			// Children are deleted first because File.delete fails on a directory that still holds
			// entries.
			File[] children = dir.listFiles();
			for (File child : children)
			{
				deleteFolderFileRecursively(child);
			}
		}

		// The directory is now empty so delete it
		dir.delete();
	}

	/**
	 * Returns the path where a contact's namecard is stored locally, whether or not the file
	 * exists yet. The name comes from contact.namecardLocalFileName().
	 */
	public static File getContactNamecardFile(Context context, Contact contact) {
		// ensure the namecard directory exists
		File directory = getInternalNamecaryBaseDir(context);
		if (!directory.exists()) {
			directory.mkdirs();
		}
		File local = new File(directory, contact.namecardLocalFileName());
		return local;
	}
}
