/*
 * Reads JSON text files from the app's assets and turns them into data the app can use. getCitys
 * and getArrays parse a whole file into entity lists with fastjson. initDatas, initAttributes and
 * initSignature walk three-level JSON with org.json and append names and codes to static nested
 * lists. In those lists, index i at each level points to the same record across the name list and
 * its code list. The static lists are never cleared, so calling an init method twice appends a
 * second copy of every record.
 */
package com.seltarix.artist.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.seltarix.artist.entity.CitiesEntity;
import com.seltarix.artist.entity.ProvincesEntity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 解析城市的的json文件（）
 */

public class JsonUtils {

	public static List<ProvincesEntity> listProvinces = new ArrayList<ProvincesEntity>();
	public static List<CitiesEntity> listCities = new ArrayList<>();

	/**
	 * json文件中的 省名
	 */
	public static ArrayList<String> mListProvince = new ArrayList<String>();
	/**
	 * json文件中的 省编码
	 */
	public static ArrayList<String> mListProvinceCode = new ArrayList<String>();
	/**
	 * json文件中的 城市
	 */
	public static ArrayList<ArrayList<String>> mListCity = new ArrayList<ArrayList<String>>();
	/**
	 * json文件中的 城市编码
	 */
	public static ArrayList<ArrayList<String>> mListCityCode = new ArrayList<ArrayList<String>>();
	/**
	 * json文件中的（区/县/镇）
	 */
	public static ArrayList<ArrayList<ArrayList<String>>> mListDistrict = new ArrayList<ArrayList<ArrayList<String>>>();
	/**
	 * json文件中（区/县/镇）编码
	 */
	public static ArrayList<ArrayList<ArrayList<String>>> mListDistrictCode = new ArrayList<ArrayList<ArrayList<String>>>();

	/**
	 * json文件中的 二级类别
	 */
	public static ArrayList<String> mListClass = new ArrayList<String>();
	/**
	 * json文件中的 二级类别编码
	 */
	public static ArrayList<String> mListClassCode = new ArrayList<String>();
	/**
	 * json文件中的 子类别
	 */
	public static ArrayList<ArrayList<String>> mListSubclass = new ArrayList<ArrayList<String>>();
	/**
	 * json文件中的 子类别编码
	 */
	public static ArrayList<ArrayList<String>> mListSubclassCode = new ArrayList<ArrayList<String>>();
	/**
	 * json文件中（材质）
	 */
	public static ArrayList<ArrayList<ArrayList<String>>> mListMaterial = new ArrayList<ArrayList<ArrayList<String>>>();
	/**
	 * json文件中（材质）编码
	 */
	public static ArrayList<ArrayList<ArrayList<String>>> mListMaterialCode = new ArrayList<ArrayList<ArrayList<String>>>();

	/**
	 * json文件中的 签名
	 */
	public static ArrayList<String> mListAutograph = new ArrayList<String>();
	/**
	 * json文件中的 签名编码
	 */
	public static ArrayList<String> mListAutographCode = new ArrayList<String>();
	/**
	 * json文件中的 印章
	 */
	public static ArrayList<ArrayList<String>> mListSeal = new ArrayList<ArrayList<String>>();
	/**
	 * json文件中的 印章编码
	 */
	public static ArrayList<ArrayList<String>> mListSealCode = new ArrayList<ArrayList<String>>();
	/**
	 * json文件中的 指纹
	 */
	public static ArrayList<ArrayList<ArrayList<String>>> mListFingerprint = new ArrayList<ArrayList<ArrayList<String>>>();
	/**
	 * json文件中（指纹）编码
	 */
	public static ArrayList<ArrayList<ArrayList<String>>> mListFingerprintCode = new ArrayList<ArrayList<ArrayList<String>>>();

	private String[] autograph = {"有签名","无签名",};
	private String[] seal = {"有印章","无印章",};
	private String[] fingerprint = {"有指纹","无指纹"};



	/**
	 * 从asert文件夹当中读取本文文件
	 *
	 * @param mContext
	 * @param fileName
	 * @return
	 */
	public static String JsonStr(Context mContext, String fileName) {
		// Lines are joined with nothing between them, so "a" then "b" becomes "ab". This is
		// harmless for JSON, where line breaks are only whitespace between tokens.
		String str = new String();
		try (BufferedReader br = new BufferedReader(new InputStreamReader(mContext.getAssets().open(fileName), "UTF-8"))) {
			// br stays non-null inside the try, so the loop ends only through the break when
			// readLine reports end of stream.
			while (br != null) {
				String line = br.readLine();
				if (line == null) {
					break;
				}
				str += line;
			}
		} catch (IOException e) {
			e.printStackTrace();
			// On a read or open failure the result is null, not a partial string, so callers must
			// check for null.
			str = null;
		}
		return str;
	}

	/**
	 * 返回fastjson类，根据fastJson工具类解析。（直接就格式化成需要的字段结构了）
	 * @param context
	 * @return
	 */
	public static List<ProvincesEntity> getCitys(Context context){
		String citys_provinces = initJsonData(context, "json/cities_provinces.json");
		return JSONArray.parseArray(citys_provinces,ProvincesEntity.class);
	}

	/**
	 * Parses assets/json/<fileName> into a list of classIn. A fastjson JSONException yields an
	 * empty list instead of propagating, but other exceptions are not caught here.
	 */
	public static <T> List<T> getArrays(Context context,Class<T> classIn,String fileName){
		String workProper =  initJsonData(context, "json/" + fileName);
		try{
			return JSON.parseArray(workProper,classIn);
		}catch (JSONException e){
			return new ArrayList<T>();
		}

	}


	/**
	 * Reads an asset as raw bytes and decodes them as UTF-8. It returns null when the asset cannot
	 * be opened or read.
	 */
	public static String initJsonData(Context context, String fileName) {
		try {
			StringBuffer sb = new StringBuffer();
			InputStream is = context.getAssets().open(fileName);
			BufferedInputStream bis = new BufferedInputStream(is);
			// The buffer is sized to the bytes the stream reports as available. A stream that
			// reports its full length is therefore read and decoded in one pass.
			byte[] by = new byte[is.available()];
			int len;
			while ((len = bis.read(by)) != -1) {
				sb.append(new String(by, 0, len, "UTF-8"));
			}
			bis.close();
			is.close();
			return sb.toString();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 解析省市区三级联动的json file文件
	 * @param context
	 */
	public static void initDatas(Context context) {
		try {
			// This file is read from the assets root, while the other parsers read from
			// assets/json/.
			String JsonData = initJsonData(context, "address.json");
			org.json.JSONArray jsonArray = new org.json.JSONArray(
					JsonData);// 将数据转成json数组
			// Each element needs provincecode, provincename and a cities array. Each city needs
			// citycode, cityname and a districts array, and each district needs districtcode and
			// districtname. getString and getJSONArray throw JSONException when a key is missing.
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String oldProvinceCode = jsonObject.getString("provincecode");
				String provinceName = jsonObject.getString("provincename");
				// These per-province lists are filled first and published together at the end. For
				// example, a province with two cities, the first having three districts, gives
				// mListCity.get(i).size() == 2 and mListDistrict.get(i).get(0).size() == 3.
				ArrayList<String > listCity = new ArrayList<>();
				ArrayList<String > listCityCode = new ArrayList<>();
				ArrayList<ArrayList<String >> listCounty = new ArrayList<>();
				ArrayList<ArrayList<String >> listCountyCode = new ArrayList<>();
				org.json.JSONArray mCity = jsonObject.getJSONArray("cities");
				for (int Cityi = 0; Cityi < mCity.length(); Cityi++) {
					JSONObject mCityJson = mCity.getJSONObject(Cityi);
					String oldCityCode = mCityJson.getString("citycode");
					String cityName = mCityJson.getString("cityname");
					listCity.add(cityName);//把城市名字放到列表里面
					listCityCode.add(oldCityCode);//把城市编码放到城市表里
					ArrayList<String > countyList = new ArrayList<>();
					ArrayList<String > countyCodeLiset = new ArrayList<>();
					org.json.JSONArray mCounty = mCityJson.getJSONArray("districts");
					for (int Countyi = 0; Countyi < mCounty.length(); Countyi++) {
						JSONObject mCountyJson = mCounty.getJSONObject(Countyi);
						String countyCode = mCountyJson.getString("districtcode");
						String countyName = mCountyJson.getString("districtname");
						countyList.add(countyName);
						countyCodeLiset.add(countyCode);
					}
					listCounty.add(countyList);//把区／县／镇名字放到列表里面
					listCountyCode.add(countyCodeLiset);//把区／县／镇编码放到列表里面
				}
				// The six appends run only after every lookup for this province has succeeded. A
				// JSONException in the middle therefore drops the half-built province, keeps
				// earlier provinces, and leaves all six lists the same length.
				mListProvince.add(provinceName);
				mListProvinceCode.add(oldProvinceCode);
				mListCity.add(listCity);
				mListCityCode.add(listCityCode);
				mListDistrict.add(listCounty);
				mListDistrictCode.add(listCountyCode);
			}
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
	}
   
	/**
	 * 解析作品属性的json file文件
	 *
	 * @param context
	 */
	public static void initAttributes(Context context) {
		try {
			// Expects classidname and classidcode per element, a subclass array with subclassname
			// and subclasscode, and under each subclass a materials array with materialname and
			// materialcode.
			String attribute = initJsonData(context, "json/workproper.json");
			org.json.JSONArray jsonArray = new org.json.JSONArray(attribute);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String className = jsonObject.getString("classidname");
				String classCode = jsonObject.getString("classidcode");
				ArrayList<String > subclassName = new ArrayList<>();
				ArrayList<String > subclassCode = new ArrayList<>();
				ArrayList<ArrayList<String >> materialName = new ArrayList<>();
				ArrayList<ArrayList<String >> materialCode = new ArrayList<>();
				org.json.JSONArray mSubclass = jsonObject.getJSONArray("subclass");
				for (int subclassi = 0; subclassi < mSubclass.length(); subclassi++) {
					JSONObject mSubclassJson = mSubclass.getJSONObject(subclassi);
					String mSubclassCode = mSubclassJson.getString("subclasscode");
					String mSubclassName = mSubclassJson.getString("subclassname");
					subclassName.add(mSubclassName);//把子类别名字放到列表里面
					subclassCode.add(mSubclassCode);//把子类别编码放到列表里里
					ArrayList<String > materialNameList = new ArrayList<>();
					ArrayList<String > materialCodeList = new ArrayList<>();
					org.json.JSONArray mMaterial = mSubclassJson.getJSONArray("materials");
					for (int materiali = 0; materiali < mMaterial.length(); materiali++) {
						JSONObject mMaterialJson = mMaterial.getJSONObject(materiali);
						String materialCodes = mMaterialJson.getString("materialcode");
						String materiaNames = mMaterialJson.getString("materialname");
						materialNameList.add(materiaNames);
						materialCodeList.add(materialCodes);
					}
					materialName.add(materialNameList);//把类别名字的列表，放到集合中
					materialCode.add(materialCodeList);//把类别编码的列表，放到集合中
				}
				// As in initDatas, all six lists are appended together after the inner loops.
				// mListMaterial.get(i).get(j) is therefore the material list of subclass j in
				// class i.
				mListClass.add(className);
				mListClassCode.add(classCode);
				mListSubclass.add(subclassName);
				mListSubclassCode.add(subclassCode);
				mListMaterial.add(materialName);
				mListMaterialCode.add(materialCode);
			}
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析签名三级联动的json file文件
	 *
	 * @param context
	 */
	public static void initSignature(Context context) {
		try {
			// Expects autographname and autographcode per element, a seals array with sealname and
			// sealcode, and under each seal a fingerprints array with fingerprintname and
			// fingerprintcode.
			String signature = initJsonData(context, "json/signature.json");
			org.json.JSONArray jsonArray = new org.json.JSONArray(signature);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String autographName = jsonObject.getString("autographname");
				String autographCode = jsonObject.getString("autographcode");
				ArrayList<String > sealName = new ArrayList<>();
				ArrayList<String > sealCode = new ArrayList<>();
				ArrayList<ArrayList<String >> fingerprintName = new ArrayList<>();
				ArrayList<ArrayList<String >> fingerprintCode = new ArrayList<>();
				org.json.JSONArray mSeal = jsonObject.getJSONArray("seals");
				for (int Sealj = 0; Sealj < mSeal.length(); Sealj++) {
					JSONObject mSealJson = mSeal.getJSONObject(Sealj);
					String mSealsName = mSealJson.getString("sealname");
					String mSealCode = mSealJson.getString("sealcode");
					sealName.add(mSealsName);//把印章名字放到列表里面
					sealCode.add(mSealCode);//把印章编码放到列表里里面
					ArrayList<String > FingerprintNameList = new ArrayList<>();
					ArrayList<String > FingerprintCodeList = new ArrayList<>();
					org.json.JSONArray mFingerprint = mSealJson.getJSONArray("fingerprints");
					for (int fingerprinti = 0; fingerprinti < mFingerprint.length(); fingerprinti++) {
						JSONObject mFingerprintJson = mFingerprint.getJSONObject(fingerprinti);
						String fingerprintNames = mFingerprintJson.getString("fingerprintname");
						String fingerprintCodes = mFingerprintJson.getString("fingerprintcode");
						FingerprintNameList.add(fingerprintNames);
						FingerprintCodeList.add(fingerprintCodes);
					}
					fingerprintName.add(FingerprintNameList);//把指纹名字的列表，放到集合中
					fingerprintCode.add(FingerprintCodeList);//把指纹编码的列表，放到集合中
				}
				// The appends come last, so the autograph, seal and fingerprint lists stay
				// index-aligned even when a later element fails to parse.
				mListAutograph.add(autographName);
				mListAutographCode.add(autographCode);
				mListSeal.add(sealName);
				mListSealCode.add(sealCode);
				mListFingerprint.add(fingerprintName);
				mListFingerprintCode.add(fingerprintCode);
			}
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}

	}
}
