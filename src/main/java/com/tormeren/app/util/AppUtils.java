/*
 * Static helpers for device identity, file and folder handling, image checks, archive extraction,
 * cached downloads and app icons. The two unzip methods register an UnzipProgress in unzipTasks,
 * publish a percent in GalleryResources.mode and set GalleryResources.offset to 1 while they run,
 * then reset offset and drop the task in finally. Both map entries to files through
 * resolveEntryFile and checkEntryName, which reject ".." segments. downloadFileCached fetches into
 * a temp directory and checks the length, plus isValidImage for .png or .jpg names, before
 * renaming the file into place. markDownloading, markCompleted and validateCompletedFile track
 * paths in GalleryResources.imageCache and pageCache under locks on those maps.
 */
package com.tormeren.app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.app.config.GlobalConfig;
import com.game.motionelf.gallery.GalleryResources;
import com.game.motionelf.popup.DialogManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@SuppressWarnings("deprecation")
public class AppUtils {
 
	/**
	 * Maps a zip file's path to the UnzipProgress of the extraction running on it; both unzip
	 * methods put the entry before starting and remove it in finally, whether or not extraction
	 * succeeded.
	 */
	public static HashMap unzipTasks = new HashMap();
	/**
	 * Destination of the latest extraction: unzipMpk sets it to the first directory entry it
	 * creates, unzipDpk to its output folder, and both reset it to an empty string when an
	 * exception ends the run.
	 */
	public static String lastUnzipPath = "";
	
	/**
	 * The context argument is not used; the result is whatever readMacAddress returns.
	 */
	public static String getDeviceMac(Context context) {
		return  readMacAddress();
	}
	
	/**
	 * Formats the hardware address of the interface that holds the address from
	 * getLocalInetAddress as upper-case hex pairs joined by '-', so bytes 0x0A,0x1B give "0A-1B".
	 * The colon-separated fallback string is returned on SDK levels up to FROYO, when no address
	 * qualifies, when the result is empty, and on any exception, including a null interface or a
	 * null hardware address.
	 */
	public static String readMacAddress() {
		try {
			String strMacAddr = "";
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
				InetAddress ip = getLocalInetAddress();
				if (ip == null)
					return "80:80:80:80:80:80";
				NetworkInterface network = NetworkInterface.getByInetAddress(ip);

				byte[] b = network.getHardwareAddress();
				StringBuffer buffer = new StringBuffer();
				for (int i = 0; i < b.length; i++) {
					if (i != 0) {
						buffer.append('-');
					}
					String str = Integer.toHexString(b[i] & 0xFF);
					// `0 + str` is int-plus-String concatenation, so a single digit such as "a"
					// becomes "0a" and each byte yields two characters.
					buffer.append(str.length() == 1 ? 0 + str : str);
				}
				strMacAddr = buffer.toString().toUpperCase();
			}
			if (strMacAddr.equals("")) {
				return "80:80:80:80:80:80";
			}
			return strMacAddr;
		} catch (Exception e) {
			Log.e("AppUtils_.getMacAddress", e.toString());
			return "80:80:80:80:80:80";
		}
	}
	
	/**
	 * Walks interfaces in enumeration order and returns the first address that is not loopback and
	 * whose text has no ':', which excludes IPv6 forms. Returns null when none qualifies or when
	 * listing the interfaces throws SocketException.
	 */
	public static InetAddress getLocalInetAddress() {
		InetAddress ip = null;
		try {
			Enumeration<NetworkInterface> en_netInterface = NetworkInterface
					.getNetworkInterfaces();
			while (en_netInterface.hasMoreElements()) {
				NetworkInterface ni = en_netInterface
						.nextElement();

				Enumeration<InetAddress> en_ip = ni.getInetAddresses();
				while (en_ip.hasMoreElements()) {
					ip = en_ip.nextElement();
					// Resetting ip to null for each rejected address is what lets the check after
					// the inner loop tell a match apart from the last address seen.
					if (!ip.isLoopbackAddress()
							&& ip.getHostAddress().indexOf(":") == -1)
						break;
					else
						ip = null;
				}
				if (ip != null) {
					break;
				}
			}
		} catch (SocketException e) {
			Log.e("AppUtils_.getLocalInetAddress", e.toString());
		}
		return ip;
	}
	
	/**
	 * True only when the path exists and its length is above zero, so an empty file counts as
	 * missing.
	 */
	public static boolean fileExists(String filePath){
		File file=new File(filePath);
		if(file!=null && file.exists() && file.length()>0){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Returns false without deleting when the path is not a regular file, which includes
	 * directories and missing paths; once delete() has been called the flag becomes true, whatever
	 * delete() itself returned.
	 */
	public static boolean deleteFile(String filePath) {
		boolean flag = false;
		try {
			File file = new File(filePath);
			if (!file.isFile() || !file.exists()) {
				return flag;
			}
			file.delete();
			flag = true;
		} catch (Exception ex) {
			if(ex!=null){
				Log.e("AppUtils_.deleteFile", ex.toString());
			}
		}
		return flag;
	}

	// according the path remove directory
	public static boolean deleteDirectory(String path) {
		// Deletes depth-first: files through deleteFile, subdirectories by recursion, then the
		// directory itself last, because delete() succeeds on a directory only once it is empty.
		// The first failing child stops the loop and returns false, and whatever was already
		// removed stays removed. A missing path, a non-directory, or any exception (including a
		// null listFiles result) also yields false.
		boolean flag = false;
		try {
			if (!path.endsWith(File.separator)) {
				path = path + File.separator;
			}
			File dirFile = new File(path);
			if (!dirFile.exists() || !dirFile.isDirectory()) {
				return false;
			}
			flag = true;
			File[] files = dirFile.listFiles();
			for (int i = 0; i < files.length; i++) {
				// delete file
				if (files[i].isFile()) {
					flag = deleteFile(files[i].getAbsolutePath());
					if (!flag)
						break;
				} else // delete dir
				{
					flag = deleteDirectory(files[i].getAbsolutePath());
					if (!flag)
						break;
				}
			}
			if (!flag)
				return false;
			// delete dir
			if (dirFile.delete()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception ex) {
			if(ex!=null){
				Log.e("AppUtils_.deleteDirectory", ex.toString());
			}
			return false;
		}
	}

	// moves a file or a folder with its content into destDir
	public static void moveFolderAndFile(String srcPath, String destDir) {
		// Moves srcPath to destDir/<name of srcPath>, creating destDir first. For a directory it
		// walks the children: each subdirectory is moved by a recursive call into the new
		// directory and then deleted, each file is renamed into it after any same-named target is
		// deleted, and finally the source directory is deleted. The method returns nothing, the
		// results of renameTo, delete and mkdirs are not examined, and exceptions are only logged.
		try {
			File srcFile = new File(srcPath);
			File destFolder = new File(destDir);
			if (!destFolder.exists()) {
				destFolder.mkdirs();
			}
			String destPath = destDir + File.separator + srcFile.getName();
			File destFile = new File(destPath);
			if (srcFile.isDirectory()) {
				if (!destFile.exists()) {
					destFile.mkdirs();
				}
				File[] files = srcFile.listFiles();
				// When listFiles returns null the directory branch falls through without deleting
				// srcFile.
				if (files != null) {
					for (int i = 0; i < files.length; i++) {
						Log.e("move file", "\u6587\u4ef6\u540d\uff1a" + files[i].getName());
						if (files[i].isDirectory()) {
							moveFolderAndFile(files[i].getPath(), destPath);
							files[i].delete();
						}
						File target = new File(destFile.getPath() + File.separator + files[i].getName());
						// Deleting an existing target first lets renameTo take its place, since
						// renameTo's behaviour on an existing destination depends on the platform.
						if (target.exists()) {
							target.delete();
						}
						files[i].renameTo(target);
					}
					srcFile.delete();
					return;
				}
			} else {
				// A plain file is moved with a single renameTo to destDir/<name>; if the rename
				// fails, the source stays where it was.
				srcFile.renameTo(new File(destPath));
			}
		} catch (Exception e) {
			Log.e("MoveFolderAndFile", "error in rename");
			e.printStackTrace();
		}
	}
	
	// copies a file or a folder with its content into destDir
	public static void copyDirectory(String srcPath, String destDir) {
		// Copies srcPath into destDir/<name>, so copyDirectory("/a/b", "/c") yields /c/b.
		// Directories are recreated and each child is copied by recursion into the new directory;
		// files are streamed in 4 KB chunks. An IOException on one file is logged and ends only
		// that file's copy, so its siblings are still copied.
		File srcFile = new File(srcPath);
		File destFile = new File(destDir, srcFile.getName());
		if (srcFile.isDirectory()) {
			destFile.mkdirs();
			File[] files = srcFile.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					copyDirectory(files[i].getPath(), destFile.getPath());
				}
			}
			return;
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			// Creating destDir here covers a file that is copied directly into a directory that
			// does not exist yet.
			new File(destDir).mkdirs();
			in = new BufferedInputStream(new FileInputStream(srcFile));
			out = new BufferedOutputStream(new FileOutputStream(destFile));
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
		} catch (IOException e) {
			Log.e("CopyDirectory", e.toString());
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * Returns the text after the last '/' with every space removed, so "/sd/my pic.png" gives
	 * "mypic.png". Null gives "", and a string without '/' keeps its whole text minus spaces.
	 */
	public static String getFileName(String pathAndFileName) {

		if (pathAndFileName == null || pathAndFileName == "") {
			return "";
		}
		int start = pathAndFileName.lastIndexOf("/");
		if (start >= 0) {
			pathAndFileName = pathAndFileName.substring(start + 1);
		}

		pathAndFileName = pathAndFileName.replace(" ", "");

		return pathAndFileName;
	}
	
	/**
	 * Returns the value of getSelfVersionName from the AppUtils class in the util2 package for
	 * this context.
	 */
	public static String getDeviceId(Context context) {
		return com.tormeren.app.util2.AppUtils.getSelfVersionName(context);
	}
	
	
	/**
	 * Maps Build.PRODUCT by substring: a product containing "a31" gives 1, else one containing
	 * "rk31" gives 4, otherwise 0. Because "a31" is tested first, a product string containing both
	 * gives 1.
	 */
	public static int getDeviceType(){
		String p = Build.PRODUCT;
		if(p.contains("a31")){return 1;}
		else if(p.contains("rk31")){return 4;}
		return 0;
	}
	
	/**
	 * Case-insensitive suffix check that accepts only ".png" and ".jpg", so ".jpeg" or ".gif"
	 * return false; a null argument throws NullPointerException.
	 */
	public static boolean isImageFile(String file){
		String f = file.toLowerCase();
		if(f.toLowerCase().endsWith(".png") || f.toLowerCase().endsWith(".jpg")){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Two stages must both pass: the file must decode to a bitmap with positive width and height,
	 * and its first four bytes must match the fixed header values for its suffix. A file with
	 * neither suffix, fewer than four bytes, or a failed decode returns false. Decoding loads the
	 * whole image into memory on every call.
	 */
	public static boolean isValidImage(String filePath){
		File file = new File(filePath);
		if(!file.exists() || file.length() == 0) return false;
		//先做复杂验证
		try{
			Bitmap bm = BitmapFactory.decodeFile(filePath);
			if(bm == null) return false;
			int width = bm.getWidth();  
	        int height = bm.getHeight();
	        if(width <= 0 || height <= 0) return false;
		}catch(Exception e){
			return false;
		}
		
		//简单验证
		String suffix = filePath.toLowerCase();
		// The suffix is taken from the lower-cased path, so "A.PNG" takes the first header branch;
		// reaching the end of the method without a header match returns false.
		BufferedInputStream bins = null;
		try {
			bins = new BufferedInputStream(new FileInputStream(file));
			try{
				
				final byte[] header = new byte[4];
				int len;
				// The return inside this try still runs the finally below, so the stream is also
				// closed on the short-read path.
				if((len = bins.read(header, 0, 4)) != 4) return false;
				//文件头判断
				if(suffix.endsWith(".png")){
					if(header[0] == (byte) 0x89 && header[1] == 0x50
						&& header[2] == 0x4E
						&& header[3] == 0x47) return true;
				}else if(suffix.endsWith(".jpg")){
					if(header[0] == (byte) 0xFF && header[1] == (byte) 0xD8
							&& header[2] == (byte) 0xFF)
						return true;
				}
				
			}finally{
				try{
					bins.close();
				}catch(IOException e){
					e.printStackTrace();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			if (bins != null) {
				try{
					bins.close();
				}catch(IOException e1){
					e1.printStackTrace();
				}
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Throws IllegalArgumentException when any segment between '/' or '\' is exactly "..", as in
	 * "a/../b" or "a\..\b"; names such as "..a" or "a..b" pass. In the unzip methods this
	 * exception reaches the generic catch, which ends extraction with false.
	 */
	private static void checkEntryName(String entryName) {
		for (String segment : entryName.split("[/\\\\]")) {
			if ("..".equals(segment)) {
				throw new IllegalArgumentException("Invalid zip entry name: " + entryName);
			}
		}
	}
	
	/**
	 * Builds the output File for an entry by splitting its name on '/', re-decoding and checking
	 * each segment, and nesting it under folderPath. Parent directories are created as a side
	 * effect, even when the result is only used for a log line. For example, folderPath "/sd/x"
	 * with entry "data/img/a.png" creates /sd/x/data/img and returns /sd/x/data/img/a.png.
	 */
	public static File resolveEntryFile(String folderPath, String entryFullPath){
		
		String[] entryFilePaths = entryFullPath.split("/");
		File ret = new File(folderPath);
		if(entryFilePaths.length >= 1){
			for(int k = 0; k < entryFilePaths.length - 1; k++){
				String substr = entryFilePaths[k];
				try {
					// Encodes the segment to bytes as ISO-8859-1 and decodes those bytes as
					// GB2312; characters outside Latin-1 become '?' bytes before decoding.
					substr = new String(substr.getBytes("8859_1"), "GB2312");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
	
				// The check runs on the decoded text, because decoding can change what the segment
				// reads as.
				checkEntryName(substr);
				ret = new File(ret, substr);
				
			}
			if (GlobalConfig.debugLog) {
				Log.d("upZipFile", "1ret = " + ret);
			}
			if (!ret.exists()) {
				ret.mkdirs();
			}
			// The last segment is the file name; its parent chain was created above, so the caller
			// can open a FileOutputStream on the result.
			String substr = entryFilePaths[entryFilePaths.length - 1];
			try {
				substr = new String(substr.getBytes("8859_1"), "GB2312");
				if (GlobalConfig.debugLog) {
					Log.d("upZipFile", "substr = " + substr);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			checkEntryName(substr);
			ret = new File(ret, substr);
			if (GlobalConfig.debugLog) {
				Log.d("upZipFile", "2ret = " + ret);
			}
		}
		return ret;
	}
	
	/**
	 * Extracts the archive in two passes over its entries: the first sums the available() count of
	 * every file entry into totalSize, and the second writes the files and updates progress.
	 * Entries whose name contains "/Android" are placed under the external storage root from that
	 * point on, so "pkg/Android/obb/x.obb" becomes <storage>/Android/obb/x.obb; every other entry
	 * goes under folderPath. Returns false on any exception, and files already written stay in
	 * place.
	 */
	public static boolean unzipMpk(File zipFile, String folderPath) {
		boolean ret = true;
		int _mode = 0;
		// offset stays 1 while extraction runs and is reset to 0 in finally; mode carries the
		// percent done.
		GalleryResources.offset = 1;
		String _path = zipFile.getPath();
		UnzipProgress task = new UnzipProgress();
		task.path = _path;
		task.status = _mode;
		task.progress = 0L;
		AppUtils.unzipTasks.put(_path, task);
		GalleryResources.mode = 0;
		AppUtils.lastUnzipPath = "";
		
		try {
			File desDir = new File(folderPath);
			if (!desDir.exists()) {
				desDir.mkdirs();
			}
			
			try {
				// chmod is started through Runtime.exec without waiting for the process, so the
				// permission change may not have happened yet when extraction continues.
				String cmd = "chmod 777 " + folderPath;
				Runtime.getRuntime().exec(cmd);
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			if (GlobalConfig.debugLog) {
				Log.d("upZipFile", "folderPath = " + folderPath);
			}
			
			
			String androidPath = Environment.getExternalStorageDirectory()
					.getPath();
			ZipFile zf = new ZipFile(zipFile);
			Enumeration<?> zList = zf.entries();
			ZipEntry ze = null;
			byte[] buf = new byte[1024];
			long totalRead = 0;
			long totalSize = 0;

			while (zList.hasMoreElements()) {
				ze = (ZipEntry) zList.nextElement();
				if (!ze.isDirectory()) {
					InputStream is = new BufferedInputStream(
							zf.getInputStream(ze));
					// The value from available() serves as the entry's size; the percentage below
					// is measured against this sum.
					totalSize += is.available();
					is.close();
				}
			}

			zList = zf.entries();
			boolean is_first_folder = true;
			while (zList.hasMoreElements()) {
				ze = (ZipEntry) zList.nextElement();
				if (ze.isDirectory()) {
					if (GlobalConfig.debugLog) {
						Log.d("upZipFile", "ze.getName() = " + ze.getName());
					}
					checkEntryName(ze.getName());
					// Both the raw name and its GB2312 re-decoding are checked, because the
					// directory path below is built from the re-decoded form.
					checkEntryName(new String(ze.getName().getBytes("8859_1"), "GB2312"));
					String dirstr = "";
					if (ze.getName().contains("/Android")) {
						String subAndroidName = ze.getName().substring(
								ze.getName().indexOf("/Android"));
						dirstr = androidPath + subAndroidName;
					} else {
						// folderPath and the entry name are joined by plain concatenation here, so
						// folderPath must end with a separator for directories to land inside it;
						// file entries go through resolveEntryFile, which adds the separator
						// itself.
						dirstr = folderPath + ze.getName();
					}
					
					// Re-decoding the whole joined path also passes folderPath or the storage root
					// through the Latin-1-to-GB2312 conversion.
					String str = new String(dirstr.getBytes("8859_1"), "GB2312");
					if (GlobalConfig.debugLog) {
						Log.d("upZipFile", "str = " + str);
					}
					File f = new File(str);
					// mkdir creates only the last level and its result is ignored; file entries
					// still get their parents from resolveEntryFile.
					f.mkdir();
					try {
						String cmd = "chmod 777 " + str;
						Runtime.getRuntime().exec(cmd);
					} catch (IOException e) {
						e.printStackTrace();
					}
					
					// Only the first directory entry in archive order becomes lastUnzipPath; an
					// archive with no directory entries leaves it empty.
					if(is_first_folder){
						AppUtils.lastUnzipPath  = str;
						is_first_folder = false;
					}
					
					continue;
				}
				if (GlobalConfig.debugLog) {
					Log.d("upZipFile", "ze.getName() = " + ze.getName());
				}
				OutputStream os = null;
				if (ze.getName().contains("/Android")) {
					String subAndroidName = ze.getName().substring(
							ze.getName().indexOf("/Android"));
					if (GlobalConfig.debugLog) {
						// resolveEntryFile creates parent directories, so calling it for this log
						// line has the same side effect as the real call below.
						Log.d("upZipFile", "obb file ze.getName() = " + resolveEntryFile(androidPath, subAndroidName).getPath());
					}
					os = new BufferedOutputStream(new FileOutputStream(
							resolveEntryFile(androidPath, subAndroidName)));
				} else {
					String entryfullpath = ze.getName();
					if (GlobalConfig.debugLog) {
						Log.d("upZipFile", "apk file ze.getName() = " + resolveEntryFile(folderPath, entryfullpath).getPath());
					}
					os = new BufferedOutputStream(new FileOutputStream(
							resolveEntryFile(folderPath, entryfullpath)));
				}
				
				InputStream is = new BufferedInputStream(zf.getInputStream(ze));
				int readLen = 0;
				while ((readLen = is.read(buf, 0, 1024)) != -1) {
					os.write(buf, 0, readLen);
					totalRead = totalRead + readLen;
					// Percent of all bytes written so far, so 512 of 2048 gives 25; the product is
					// computed in long because totalRead is long.
					GalleryResources.mode = (int) (totalRead * 100 / totalSize);
					task.progress = GalleryResources.mode;
				}
				if (GlobalConfig.debugLog) {
					Log.d("upZipFile process", GalleryResources.mode+"");
				}
				is.close();
				os.close();
			}
			zf.close();
			if (GlobalConfig.debugLog) {
				Log.d("upZipFile", "finish");
			}
		} catch (IOException e) {
			ret = false;
			e.printStackTrace();
			// An IOException posts message 14 to the dialog error handler, while other exceptions
			// are only logged; both paths clear lastUnzipPath.
			DialogManager.getInstance().errorHandler.sendEmptyMessage(14);
			AppUtils.lastUnzipPath = "";
		} catch (Exception e) {
			ret = false;
			if(e!=null){
				Log.e("AppUtils_upZipFile", e.toString());
			}
			AppUtils.lastUnzipPath = "";
		} finally {
			// finally runs on every exit, so the task entry and the offset flag are cleared even
			// after a failure.
			AppUtils.unzipTasks.remove(_path);
			GalleryResources.offset = 0;
		}
		
		
		return ret;
	}
	
	/**
	 * Extracts into parentFolderPath plus the archive name before ".dpk", so "/sd/g/" and
	 * "foo.dpk" give "/sd/g/foo", which is stored in lastUnzipPath before extraction starts.
	 * Entries ending in ".apk" go into that folder, entries ending in "icon.png" or
	 * "manifest.data" are skipped, and every other file and every directory entry goes under the
	 * external storage root.
	 */
	public static boolean unzipDpk(File zipFile, String parentFolderPath) {
		boolean ret = true;
		int _mode = 0;
		GalleryResources.offset = 1;
		String _path = zipFile.getPath();
		UnzipProgress task = new UnzipProgress();
		task.path = _path;
		task.status = _mode;
		task.progress = 0L;
		AppUtils.unzipTasks.put(_path, task);
		GalleryResources.mode = 0;
		
		// The name must contain ".dpk", because this substring runs before the try and throws
		// StringIndexOutOfBoundsException out of the method otherwise. parentFolderPath is joined
		// without a separator, so it must end with one.
		String folderPath = parentFolderPath
				+ zipFile.getName().substring(0,
						zipFile.getName().indexOf(".dpk"));
		AppUtils.lastUnzipPath  = folderPath;
		File desDir = new File(folderPath);
		try {
			if (!desDir.exists()) {
				desDir.mkdirs();
			}
			
			try {
				String cmd = "chmod 777 " + folderPath;
				Runtime.getRuntime().exec(cmd);
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			
			
			if (GlobalConfig.debugLog) {
				Log.d("upZipFile", "folderPath = " + folderPath);
			}
			
			
			String androidPath = Environment.getExternalStorageDirectory()
					.getPath();
			ZipFile zf = new ZipFile(zipFile);
			Enumeration<?> zList = zf.entries();
			ZipEntry ze = null;
			byte[] buf = new byte[1024];
			long totalRead = 0;
			long totalSize = 0;

			while (zList.hasMoreElements()) {
				ze = (ZipEntry) zList.nextElement();
				if (!ze.isDirectory()) {
					InputStream is = new BufferedInputStream(
							zf.getInputStream(ze));
					totalSize += is.available();
					is.close();
				}
			}

			zList = zf.entries();
			while (zList.hasMoreElements()) {
				ze = (ZipEntry) zList.nextElement();
				if (ze.isDirectory()) {
					if (GlobalConfig.debugLog) {
						Log.d("upZipFile", "ze.getName() = " + ze.getName());
					}
					checkEntryName(ze.getName());
					checkEntryName(new String(ze.getName().getBytes("8859_1"), "GB2312"));
					// Directory entries are created under the storage root rather than under
					// folderPath, so the parent directories for .apk files inside folderPath come
					// only from resolveEntryFile.
					String dirstr =  androidPath + ze.getName();
					String str = new String(dirstr.getBytes("8859_1"),
							"GB2312");
					if (GlobalConfig.debugLog) {
						Log.d("upZipFile", "str = " + str);
					}
					File f = new File(str);
					f.mkdir();
					try {
						String cmd = "chmod 777 " + str;
						Runtime.getRuntime().exec(cmd);
					} catch (IOException e) {
						e.printStackTrace();
					}
				
					
					continue;
				}
				if (GlobalConfig.debugLog) {
					Log.d("upZipFile", "ze.getName() = " + ze.getName());
				}
				OutputStream os = null;
				if (ze.getName().endsWith(".apk")) {
					String entryfullpath = ze.getName();
					if (GlobalConfig.debugLog) {
						Log.d("upZipFile", "apk file ze.getName() = " + resolveEntryFile(folderPath, entryfullpath).getPath());
					}
					os = new BufferedOutputStream(new FileOutputStream(
							resolveEntryFile(folderPath, entryfullpath)));
				} else if(ze.getName().endsWith("icon.png")
						|| ze.getName().endsWith("manifest.data")){
					if (GlobalConfig.debugLog) {
						Log.d("upZipFile", "apk file ignore ze.getName() = " + ze.getName());
					}
					// This continue happens before any stream is opened, so nothing is written for
					// these names.
					continue;
				}else {
					String entryfullpath = ze.getName();
					if (GlobalConfig.debugLog) {
						Log.d("upZipFile", "obb file ze.getName() = " + resolveEntryFile(androidPath, entryfullpath).getPath());
					}
					os = new BufferedOutputStream(new FileOutputStream(resolveEntryFile(androidPath, entryfullpath)));
				}
				InputStream is = new BufferedInputStream(zf.getInputStream(ze));
				int readLen = 0;
				while ((readLen = is.read(buf, 0, 1024)) != -1) {
					os.write(buf, 0, readLen);
					totalRead = totalRead + readLen;
					GalleryResources.mode = (int) (totalRead * 100 / totalSize);
					task.progress = GalleryResources.mode;
				}
				if (GlobalConfig.debugLog) {
					Log.d("upZipFile process", GalleryResources.mode+"");
				}
				is.close();
				os.close();
			}
			zf.close();
			if (GlobalConfig.debugLog) {
				Log.d("upZipFile", "finish");
			}
		} catch (IOException e) {
			ret = false;
			e.printStackTrace();
			DialogManager.getInstance().errorHandler.sendEmptyMessage(14);
			AppUtils.lastUnzipPath = "";
		} catch (Exception e) {
			ret = false;
			if(e!=null){
				Log.e("AppUtils_upZipFile", e.toString());
			}
			AppUtils.lastUnzipPath = "";
		} finally {
			AppUtils.unzipTasks.remove(_path);
			GalleryResources.offset = 0;
		}
		
		
		return ret;
	}
	
	/**
	 * Returns true at once when saveDir/filename already exists. Otherwise it downloads into
	 * saveDirTmp/filename and renames the file onto the saved path only on success. Success needs
	 * a positive Content-Length and exactly that many bytes read, for example a header of 1000
	 * with 1000 bytes read; a response without a length reports -1 and fails. An empty filename or
	 * URL returns false.
	 */
	public static boolean downloadFileCached(String srcUrl, String saveDirTmp,
			String saveDir, String filename) {
		if (filename.equals("") || srcUrl.equals("")) {
			return false;
		}
		File savedFile = new File(saveDir, filename);
		if (savedFile.exists()) {
			if(AppUtils.isImageFile(filename)) AppUtils.markCompleted(savedFile.getPath());
			return true;
		} else {
			boolean bool = false;
			InputStream is = null;
			HttpURLConnection conn = null;
			FileOutputStream fos = null;
			InputStreamReader isr = null;
			if(AppUtils.isImageFile(filename)){
				// For .png and .jpg names, a path already in imageCache is being fetched by
				// another call, so this returns true even though the file does not exist yet;
				// otherwise the path is claimed before the download starts.
				if(GalleryResources.imageCache.containsKey(savedFile.getPath())) return true;
				AppUtils.markDownloading(savedFile.getPath());
			}
			File tmpFile = new File(saveDirTmp, filename);
			// If saveDirTmp does not exist, createNewFile fails and the failure is only printed;
			// the FileOutputStream below then throws, and the call ends with false.
			if (!tmpFile.exists()) {
				try {
					tmpFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			if(GlobalConfig.debugLog){Log.d(savedFile.getPath(), "downloadFile_pUrl = " + srcUrl);}
			try {
	
				URL url = new URL(srcUrl);
				conn = (HttpURLConnection) url.openConnection();
				// Asking for an unencoded body keeps the number of bytes read comparable with the
				// Content-Length header.
				conn.setRequestProperty("Accept-Encoding", "identity");
				conn.setConnectTimeout(10000);
				conn.setRequestMethod("GET");
				int fileLength = conn.getContentLength();
				is = conn.getInputStream();
				int responseCode=conn.getResponseCode();
				bool = false;
				if (is != null && fileLength > 0) {
					fos = new FileOutputStream(tmpFile);
					byte[] buf = new byte[4096];
					int ch = -1;
					int process = 0;
					while ((ch = is.read(buf)) > 0) {
						fos.write(buf, 0, ch);
						process += ch;
					}
					if (fileLength == process)
						bool = true;
				}
			} catch (Exception ex) {
				if(ex!=null){
					Log.d("AppUtils_downloadFile", ex.toString());
				}
			} finally {
				// A failed flush or close resets success to false, since the temp file may then be
				// incomplete.
				if (fos != null) {
					try {
						fos.flush();
						fos.close();
					} catch (Exception ex) {
						bool = false;
					}
				}
				if (conn != null) {
					try {
						conn.disconnect();
					} catch (Exception ex) {
					}
				}
				if (isr != null) {
					try {
						isr.close();
					} catch (Exception ex) {
					}
				}
				if (is != null) {
					try {
						is.close();
					} catch (Exception ex) {
					}
				}
			}
			if(bool){
				// Images must pass isValidImage before the rename and are then recorded in
				// pageCache; an invalid temp image is deleted and the call reports failure. Other
				// files are renamed without any content check.
				if(AppUtils.isImageFile(tmpFile.getPath())){
					if(AppUtils.isValidImage(tmpFile.getPath())){
						tmpFile.renameTo(savedFile);
						AppUtils.markCompleted(savedFile.getPath());
					}else{
						tmpFile.delete();
						bool = false;
					}
				}else{
					tmpFile.renameTo(savedFile);
				}
			}else{
				tmpFile.delete();
			}
			// On failure the imageCache claim is released, so a later call for the same image
			// retries instead of returning true early.
			if(!bool && AppUtils.isImageFile(filename)){
				synchronized(GalleryResources.imageCache){
					GalleryResources.imageCache.remove(savedFile.getPath());
				}
			}
			return bool;
		}
	}

	/**
	 * Joins GalleryResources.bgUrl, the package name and ".png"; parseApk uses the result as the
	 * path where it saves the icon.
	 */
	public static String getIconPath(String packageName) {
		return GalleryResources.bgUrl + packageName+".png";
	}

	/**
	 * Writes the bitmap as a PNG to GalleryResources.sourceName + packageName + ".png" and then
	 * renames it onto saveFile, so saveFile appears only after the full write. Nothing happens if
	 * saveFile already exists, and no rename occurs when compress returns false.
	 */
	public static void saveIcon(BitmapDrawable bd, String packageName, String saveFile) {
 		File icon = new File(saveFile);
 		if(!icon.exists()){
 			try {
 		   		Bitmap bitmap = bd.getBitmap();
 		   		String file_path = GalleryResources.sourceName+packageName+".png";
 		   		File file = new File(file_path);
 		   		
 		   		BufferedOutputStream stream = new BufferedOutputStream(
 		   				new FileOutputStream(file));
 		   		if(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)){
 		   			stream.flush();
 		   			stream.close();
 		   			file.renameTo(icon);
 		   		}
 			} catch (Exception e) {
 				e.printStackTrace();
 			}
 		}
	}
	
	/**
	 * Uses the same write-then-rename steps as saveIcon, but takes the icon of an installed
	 * package. An unknown package, or an icon that is not a BitmapDrawable, throws inside the try
	 * and is only logged.
	 */
	public static void saveAppIcon(Context context,
			String packageName, String saveFile) {
		File icon = new File(saveFile);
		if(!icon.exists()){
			PackageManager packageManager = context.getPackageManager();
			try {
				ApplicationInfo applicationInfo = packageManager
						.getPackageInfo(packageName,
								PackageManager.GET_PERMISSIONS).applicationInfo;
				BitmapDrawable bd = (BitmapDrawable) applicationInfo
						.loadIcon(packageManager);
				Bitmap bitmap = bd.getBitmap();
				
		   		String file_path = GalleryResources.sourceName+packageName+".png";
		   		File file = new File(file_path);
		   		
		   		BufferedOutputStream stream = new BufferedOutputStream(
		   				new FileOutputStream(file));
		   		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		   		stream.flush();
		   		stream.close();
		   		file.renameTo(icon);
			} catch (Exception e) {
				Log.e("saveBitmap", e.toString());
			}
		}
	}
	/**
	 * Reads an APK file with getPackageArchiveInfo and returns null when it cannot be parsed. On
	 * success the label, package name and icon come from the archive, and the icon is saved under
	 * getIconPath only when it is a BitmapDrawable; the icon path is passed to AppInfo either way.
	 */
	public static AppInfo parseApk(Context context,String pathOrPkgName, String iconPath){
		PackageInfo packageArchiveInfo;
		String packageName = "";
		String name = "";
		String version = "";
		String icon = "";
		PackageManager packageManager;

		
		name = new File(pathOrPkgName).getName();
		name = name.replace(".apk", "");
		
		packageManager = context.getPackageManager();
		packageArchiveInfo = packageManager.getPackageArchiveInfo(
					pathOrPkgName, PackageManager.GET_ACTIVITIES);
		if (packageArchiveInfo != null) {
			ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
			// Setting sourceDir and publicSourceDir to the archive path lets PackageManager load
			// the label and icon from the archive file itself.
			applicationInfo.sourceDir = pathOrPkgName;
			applicationInfo.publicSourceDir = pathOrPkgName;
			
			name = packageManager.getApplicationLabel(applicationInfo).toString();
			packageName = applicationInfo.packageName;					
			version = packageArchiveInfo.versionName;
			
			Drawable drawable = packageManager.getApplicationIcon(applicationInfo);
			icon = AppUtils.getIconPath(packageName);
			if(drawable instanceof BitmapDrawable){ // the adaptive icons of newer systems are not bitmaps
				AppUtils.saveIcon((BitmapDrawable) drawable, packageName, icon);
			}
		} else {
			// an archive the package manager cannot read: callers delete it
			return null;
		}
		return new AppInfo(name, packageName, pathOrPkgName, icon, iconPath);
	}
	
	/**
	 * Records an existing file in pageCache with the value 1; missing files and paths already
	 * present are left as they are. Locking on the map itself is shared with
	 * validateCompletedFile.
	 */
	public static void markCompleted(String filepath){
		synchronized(GalleryResources.pageCache){
			if(!GalleryResources.pageCache.containsKey(filepath)){
				File f = new File(filepath);
				if(f.exists()) GalleryResources.pageCache.put(filepath, 1);
			}
		}
	}
	
	/**
	 * True only for paths recorded in pageCache that are either non-image files or images that
	 * still pass isValidImage. An image that fails the check is deleted and dropped from
	 * pageCache, so it counts as not downloaded. The full decode in isValidImage runs while the
	 * pageCache lock is held.
	 */
	public static boolean validateCompletedFile(String filepath){
		boolean ret = false;
		synchronized(GalleryResources.pageCache){
			if(GalleryResources.pageCache.containsKey(filepath)){
				File f = new File(filepath);
				if(AppUtils.isImageFile(f.getPath())){
					if(AppUtils.isValidImage(f.getPath())){
						ret = true;
					}else{
						f.delete();
						GalleryResources.pageCache.remove(filepath);
					}
				}else ret = true;
			}
		}
		return ret;
	}
	
	/**
	 * Claims a path in imageCache; downloadFileCached checks for this entry before claiming a path
	 * and removes it after a failed download.
	 */
	public static void markDownloading(String filepath){
		synchronized(GalleryResources.imageCache){
			if(!GalleryResources.imageCache.containsKey(filepath)){
				GalleryResources.imageCache.put(filepath, 1);
			}
		}
	}
	
	/**
	 * Divides by the largest binary unit the size reaches and prints one decimal place, so 1572864
	 * / 1048576 = 1.5 gives "1.5M". Sizes under 1024, including 0, print in K, so 512 gives
	 * "0.5K". The float conversion limits precision for very large values.
	 */
	public static String formatSize(long size) {
		if (size / 1099511627776L > 0L) {
			return String.format("%.01fT", size * 1.0f / 1099511627776L);
		} else if (size / 1073741824L > 0L) {
			return String.format("%.01fG", size * 1.0f / 1073741824L);
		} else if (size / 1048576L > 0L) {
			return String.format("%.01fM", size * 1.0f / 1048576L);
		}
		return String.format("%.01fK", size * 1.0f / 1024L);
	}
}
