/*
 * Serializable holder for four integer-keyed maps: two map keys to TextView and EditText widgets,
 * and two map keys to string contents. Only the two string-content maps have accessors.
 */
package com.solrenor.bean;

import android.widget.EditText;
import android.widget.TextView;

import java.io.Serializable;
import java.util.Map;

public class SeraliazableMap implements Serializable{
	
	private Map<Integer, TextView> textViewMap;
	/**
	 * The setters keep the caller's map by reference, so later changes to that map show through
	 * the getters.
	 */
	private Map<Integer, String> textViewContentMap;
	
	private Map<Integer, EditText> editTextMap;
	private Map<Integer, String> editTextContentMap;
	public Map<Integer, String> getTextViewContentMap() {
		return textViewContentMap;
	}
	public void setTextViewContentMap(Map<Integer, String> textViewContentMap) {
		this.textViewContentMap = textViewContentMap;
	}
	public Map<Integer, String> getEditTextContentMap() {
		return editTextContentMap;
	}
	public void setEditTextContentMap(Map<Integer, String> editTextContentMap) {
		this.editTextContentMap = editTextContentMap;
	}

}
