// Stand-in for xUtils 2 (com.lidroid.xutils), written for this project: only what its code calls.
package com.lidroid.xutils.http;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.message.BasicNameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Request parameters. Text fields alone make a UTF-8 form body (or the query string of a GET);
 * a file part or a field added with addBodyParameter1 makes the body multipart/form-data.
 */
public class RequestParams {
	private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
	private final List<FilePart> fileParams = new ArrayList<FilePart>();
	private boolean multipart;

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new BasicNameValuePair(name, value));
	}

	/** A text field sent as its own part of a multipart/form-data body (beside the file parts). */
	public void addBodyParameter1(String name, String value) {
		addBodyParameter(name, value);
		multipart = true;
	}

	/** A file part read from the stream (to its end; length is the size the caller expects). */
	public void addBodyParameter(String name, InputStream stream, long length, String fileName, String mimeType) {
		fileParams.add(new FilePart(name, stream, fileName, mimeType));
		multipart = true;
	}

	public List<NameValuePair> getBodyParams() {
		return bodyParams;
	}

	/** The body: multipart when asked for or when a part needs it, else a UTF-8 form. */
	public HttpEntity getEntity(boolean forceMultipart) throws IOException {
		if (!multipart && !forceMultipart) {
			return new UrlEncodedFormEntity(bodyParams, "UTF-8");
		}
		MultipartEntityBuilder builder = MultipartEntityBuilder.create()
				.setMode(HttpMultipartMode.BROWSER_COMPATIBLE).setCharset(Consts.UTF_8);
		ContentType text = ContentType.create("text/plain", Consts.UTF_8);
		for (NameValuePair pair : bodyParams) {
			builder.addTextBody(pair.getName(), pair.getValue() == null ? "" : pair.getValue(), text);
		}
		for (FilePart part : fileParams) {
			ContentType type = part.mimeType == null ? ContentType.DEFAULT_BINARY : ContentType.create(part.mimeType);
			builder.addBinaryBody(part.name, readAll(part.stream), type, part.fileName);
		}
		return builder.build();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static class FilePart {
		final String name;
		final InputStream stream;
		final String fileName;
		final String mimeType;

		FilePart(String name, InputStream stream, String fileName, String mimeType) {
			this.name = name;
			this.stream = stream;
			this.fileName = fileName;
			this.mimeType = mimeType;
		}
	}
}
