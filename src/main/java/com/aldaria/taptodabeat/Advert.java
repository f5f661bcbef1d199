/*
 * Holds an advert's image id, target URL, view count and loaded sprite; the five-argument
 * constructor copies the id and target URL.
 */
package com.aldaria.taptodabeat;

public class Advert {
	
	public Advert () {
		
	}
	
	public Advert (String advertImageId, String advertImageWidth, 
			String advertImageHeight, String advertImageUrl, String advertImageTargetUrl) {
		advert_image_id = advertImageId;
		advert_image_target_url = advertImageTargetUrl;
	}

	public String advert_image_id;
	
	public String advert_image_target_url;
	
	public int number_of_views;
	
	public JavaSprite advertImage;
	
}
