/*
 * Cuts a bitmap sheet into equal frames and draws one frame at a time, mapping positions given in
 * an 800 by 480 layout onto the real canvas. Both constructors reject a sheet whose width or
 * height is not a whole multiple of the frame size. When TapToDaBeatView.deviceHeight is under
 * 485, the constructors resize the sheet so each frame measures scaledWidth by scaledHeight device
 * pixels. The draw methods later choose between those sizes and the layout sizes by canvas height,
 * so the two heights are expected to fall on the same side of that threshold. Frames are numbered
 * row by row from the top left.
 */
package com.aldaria.taptodabeat;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

public class JavaSprite 
{	

	public Bitmap sprite;
	
	/**
	 * Frame drawn by the overloads that take no index; paint sets it to the frame it last drew.
	 */
	int currentIndex;
	
	/**
	 * Frame grid size, the sheet size divided by the frame size.
	 */
	int columns;
	
	int rows;
	
	/**
	 * Frame size in layout pixels, as given to the constructor.
	 */
	int spriteWidth;
	int spriteHeight;
	
	/**
	 * Frame size in device pixels on the small-screen path; left at zero otherwise.
	 */
	int scaledWidth;
	int scaledHeight;
	
	
	/**
	 * Destination rectangle, refilled by each draw call rather than allocated anew.
	 */
	Rect location;
	
	/**
	 * Position in layout pixels.
	 */
	int locationX;
	int locationY;
	
	/**
	 * Layout frame width, not the device size of a resized frame.
	 */
	public int getWidth()
	{
		return spriteWidth;
	}
	
	public int getHeight()
	{		
		return spriteHeight;
	}

	public void setRefPixelPosition(int x,int y)
	{
		locationX = x;
		locationY = y;
	}

	public void setRefPixelPosition(float x,float y)
	{
		// Casting truncates toward zero, so 10.9 becomes 10.
		setRefPixelPosition((int)x,(int)y);
	}

	public void setX(int x)
	{
		locationX = x;
	}

	public void setY(int y)
	{
		locationY = y;
	}

	public int getX()
	{
		return locationX;
	}

	public int getY()
	{
		return locationY;
	}

	public void setFrame(int imageIndex)
	{
		currentIndex = imageIndex;
	}
	
	/**
	 * The layout size. A screen or canvas under 485 pixels high takes the small-screen path, which
	 * reads the frames from the sheet by scaledWidth and scaledHeight instead of spriteWidth and
	 * spriteHeight.
	 */
	final static int DEFAULT_HEIGHT = 480;
	final static int DEFAULT_WIDTH = 800;

	/**
	 * Decodes a drawable resource as a sheet of blockWidth by blockHeight frames; throws when the
	 * sheet does not divide evenly.
	 */
	public JavaSprite(Resources res, int image, int blockWidth, int blockHeight) throws Exception
	{
		currentIndex = 0;
		location = new Rect();
		if (TapToDaBeatView.deviceHeight < DEFAULT_HEIGHT+5) {
			final BitmapFactory.Options options = new BitmapFactory.Options();			
	        options.inJustDecodeBounds = true;	     
	        
			// The products are integer arithmetic before the float assignment; with a 400 by 240
			// device and 100 by 60 frames, sw is 50 and sh is 30.
			float sw = TapToDaBeatView.deviceWidth*blockWidth/DEFAULT_WIDTH;
			float sh = TapToDaBeatView.deviceHeight*blockHeight/DEFAULT_HEIGHT;
			
			int widthScale = (int)(sw/blockWidth);
			int heightScale = (int)(sh/blockHeight);
			
			// In that example both ratios truncate to 0, and the smaller one becomes the decode
			// sample size.
			int scale = Math.min(widthScale, heightScale);
			options.inJustDecodeBounds = false;
			options.inSampleSize = scale;
			options.inPurgeable = true;
			
			sprite = BitmapFactory.decodeResource(res, image, options);
			
			// The same sizes as sw and sh, kept as ints for the source rectangles: 50 by 30 in the
			// example.
			scaledWidth = TapToDaBeatView.deviceWidth*blockWidth/DEFAULT_WIDTH;
			scaledHeight = TapToDaBeatView.deviceHeight*blockHeight/DEFAULT_HEIGHT;
			
			// Counted on the decoded bitmap, before the resize below.
			columns = sprite.getWidth()/blockWidth;
	        rows = sprite.getHeight()/blockHeight;
			
	        
	        
	        if (columns * blockWidth != sprite.getWidth())
	        {
	        	throw new Exception("Invalid width parameter supplied");
	        }

	        if (rows * blockHeight != sprite.getHeight())
	        {
	        	throw new Exception("Invalid height parameter supplied");
	        }
	        spriteWidth = blockWidth;
	        spriteHeight = blockHeight;
	        // Each frame of the resized sheet is scaledWidth x scaledHeight device pixels.
	        sprite = Bitmap.createScaledBitmap(sprite, columns * scaledWidth, rows * scaledHeight, true);
		}
		else {
			// Larger screens keep the sheet at its resource size, so frames are cut at blockWidth
			// by blockHeight.
			sprite = BitmapFactory.decodeResource(res, image);
			columns = sprite.getWidth()/blockWidth;
	        rows = sprite.getHeight()/blockHeight;
			
	        if (columns * blockWidth != sprite.getWidth())
	        {
	        	throw new Exception("Invalid width parameter supplied");
	        }

	        if (rows * blockHeight != sprite.getHeight())
	        {
	        	throw new Exception("Invalid height parameter supplied");
	        }
	        spriteWidth = blockWidth;
	        spriteHeight = blockHeight;
		}
		
		
	}
	
	
	/**
	 * Wraps an already loaded bitmap; divisibility is checked on the bitmap as passed, before any
	 * resize.
	 */
	public JavaSprite(Bitmap texture2D, int blockWidth, int blockHeight) throws Exception
	{
		location = new Rect();
        sprite = texture2D;

        columns = sprite.getWidth()/blockWidth;
        rows = sprite.getHeight()/blockHeight;
        
        if (columns * blockWidth != sprite.getWidth())
        {
        	throw new Exception("Invalid width parameter supplied");
        }

        if (rows * blockHeight != sprite.getHeight())
        {
        	throw new Exception("Invalid height parameter supplied");
        }

        currentIndex = 0;
        
        spriteWidth = blockWidth;
        spriteHeight = blockHeight;
        
		if (TapToDaBeatView.deviceHeight < DEFAULT_HEIGHT+5) {
	        Matrix matrix = new Matrix();
	        
			// Integer products before the float cast: a 300-pixel-wide sheet on a 400-pixel-wide
			// device gives sw 150 and a ratio of 0.5.
			float sw = sprite.getWidth()*TapToDaBeatView.deviceWidth/DEFAULT_WIDTH;
			float sh = sprite.getHeight()*TapToDaBeatView.deviceHeight/DEFAULT_HEIGHT;
			
			float ratiox = sw/sprite.getWidth();
			float ratioy = sh/sprite.getHeight();
			
						
			// Scales the sheet by the device-to-layout ratio on each axis; the new bitmap replaces
			// the one held in sprite.
			matrix.postScale(ratiox, ratioy) ;
	
			//original bitmap to be resized
			
			sprite = Bitmap.createBitmap(sprite, 0, 0, sprite.getWidth(), sprite.getHeight(), matrix, true);
			
			// Per-frame size after the resize, used for source rectangles when the canvas is
			// small.
			scaledWidth = TapToDaBeatView.deviceWidth*blockWidth/DEFAULT_WIDTH;
			scaledHeight = TapToDaBeatView.deviceHeight*blockHeight/DEFAULT_HEIGHT;
		}
	}
	
	public void paint(Canvas canvas)
    {
		this.paint(canvas, false);
    }
	
	public void paint(Canvas canvas, boolean changeHue)
    {
		this.paint(canvas, changeHue, 0);
    }

	public void paint(Canvas canvas, boolean changeHue, int orientation)
    {
		Paint paint = null;
		if (changeHue) {
			// Multiplies each channel by the given colour and adds 1 to blue, tinting the frame;
			// without changeHue the paint stays null and the bitmap is drawn unfiltered.
			paint = new Paint(Color.rgb( 138, 43, 226));
			ColorFilter filter = new LightingColorFilter(Color.rgb( 138, 43, 226), 1);
			paint.setColorFilter(filter);
		}
		paint(canvas, paint, currentIndex, locationX, locationY, orientation);
    }

	public void paint(Canvas canvas, Paint paint)
    {
		paint(canvas, paint, currentIndex, locationX, locationY, 0);
    }

	public void paint(Canvas canvas, int x, int y)
    {
		paint(canvas, null, currentIndex, x, y, 0);
    }

	public void paint(Canvas canvas, Paint paint, int x, int y)
    {
		paint(canvas, paint, currentIndex, x, y, 0);
    }

	public void paint(Canvas canvas, Paint paint, int imageIndex, float x, float y)
    {
		paint(canvas, paint, imageIndex, (int)x, (int)y, 0);
    }

	/**
	 * Draws frame imageIndex with its top left at layout point (x, y), then makes that frame
	 * current.
	 */
	public void paint(Canvas canvas, Paint paint, int imageIndex, int x, int y, int orientation)
    {
        // Defines a rectangle on the screen to hold our bitmap
		
		location.left = x*canvas.getWidth()/DEFAULT_WIDTH;
		// Layout-to-canvas mapping: on a 1600 by 960 canvas, x 400 and y 100 give left 800 and top
		// 200, with integer division truncating.
		location.top = y*canvas.getHeight()/DEFAULT_HEIGHT;
		
		location.right = (x+spriteWidth)*canvas.getWidth()/DEFAULT_WIDTH;
		location.bottom = (y+spriteHeight)*canvas.getHeight()/DEFAULT_HEIGHT;
        // Which row and column, based on zero offset
        int rowLocation = imageIndex / columns;
        // Row-major lookup: with 3 columns, frame 5 is row 1, column 2.
        int columnLocation = imageIndex - (columns * rowLocation);      
        
        // Small canvases read from the resized sheet, whose frames are scaledWidth by
        // scaledHeight; others read at layout frame size.
        if (canvas.getHeight() < DEFAULT_HEIGHT+5) {
        	canvas.drawBitmap(sprite, new Rect(scaledWidth * columnLocation, 
    				scaledHeight * rowLocation, 
    				scaledWidth * columnLocation + scaledWidth, 
    				scaledHeight * rowLocation + scaledHeight), 
    				location, paint);        
        }
        else {
        	canvas.drawBitmap(sprite, new Rect(spriteWidth * columnLocation, 
    				spriteHeight * rowLocation, 
    				spriteWidth * columnLocation + spriteWidth, 
    				spriteHeight * rowLocation + spriteHeight), 
    				location, paint);
        }
        
       // Makes later index-free calls redraw this frame.
       setFrame(imageIndex);
    }		
	
	/**
	 * Keeps the scaled frame centred on its unscaled spot by default.
	 */
	public void ScalePaint(Canvas canvas, float scale, boolean changeHue)
    {
		ScalePaint(canvas, scale, changeHue, true);
    }

	/**
	 * Draws the current frame resized by scale, optionally shifted to stay centred, without
	 * changing the current frame.
	 */
	public void ScalePaint(Canvas canvas, float scale, boolean changeHue, boolean scaleCoordinates)
    {
		Paint paint = null;
		if (changeHue) {
			paint = new Paint(Color.rgb( 138, 43, 226));
			ColorFilter filter = new LightingColorFilter(Color.rgb( 138, 43, 226), 1);
			paint.setColorFilter(filter);
		}
		
		// Defines a rectangle on the screen to hold our bitmap
		
		location.left = locationX*canvas.getWidth()/DEFAULT_WIDTH;
		location.top = locationY*canvas.getHeight()/DEFAULT_HEIGHT;
		// Only the far edges use scale: with spriteWidth 100 and scale 0.5 on an 800-wide canvas,
		// left stays at x and right is x + 50.
		location.right = (int)((locationX+spriteWidth*scale)*canvas.getWidth())/DEFAULT_WIDTH;
		location.bottom = (int)((locationY+spriteHeight*scale)*canvas.getHeight())/DEFAULT_HEIGHT;
		
		if (scaleCoordinates) {
			// Shifts every edge by half the shrink of the layout size; in the example that is 25
			// on each horizontal edge.
			location.left += (int)(this.getWidth()-this.getWidth()*scale)/2;
			location.top += (int)(this.getHeight()-this.getHeight()*scale)/2;
			location.right += (int)(this.getWidth()-this.getWidth()*scale)/2;
			location.bottom += (int)(this.getHeight()-this.getHeight()*scale)/2;
		}
				
        // Which row and column, based on zero offset
        int rowLocation = currentIndex / columns;
        int columnLocation = currentIndex - (columns * rowLocation);        
        
        if (canvas.getHeight() < DEFAULT_HEIGHT+5) {
        	canvas.drawBitmap(sprite, new Rect(scaledWidth * columnLocation, 
    				scaledHeight * rowLocation, 
    				scaledWidth * columnLocation + scaledWidth, 
    				scaledHeight * rowLocation + scaledHeight), 
    				location, paint);        
        }
        else {
        	canvas.drawBitmap(sprite, new Rect(spriteWidth * columnLocation, 
    				spriteHeight * rowLocation, 
    				spriteWidth * columnLocation + spriteWidth, 
    				spriteHeight * rowLocation + spriteHeight), 
    				location, paint);
        }
    }
	
	/**
	 * Draws the leftmost imageWidth layout pixels of the current frame at the stored position.
	 */
	public void paintHorizontally(Canvas canvas, int imageWidth)
    {
		this.paintHorizontally(canvas, null, locationX, locationY, currentIndex, imageWidth);
    }
	
	/**
	 * Source and destination both take imageWidth, so the frame is cropped, not stretched; on
	 * small canvases the source width is first converted to canvas pixels.
	 */
	public void paintHorizontally(Canvas canvas, Paint paint, int x, int y, int spriteIndex, int imageWidth)
    {
		 
		location.left = x*canvas.getWidth()/DEFAULT_WIDTH;
		location.top = y*canvas.getHeight()/DEFAULT_HEIGHT;
		location.right = (x+imageWidth)*canvas.getWidth()/DEFAULT_WIDTH;
		location.bottom = (y+spriteHeight)*canvas.getHeight()/DEFAULT_HEIGHT;
        final int rowLocation = spriteIndex / columns;
        final int columnLocation = spriteIndex - (columns * rowLocation);       
        
        if (canvas.getHeight() < DEFAULT_HEIGHT+5) {
        	// With imageWidth 60 on a 400-wide canvas this is 30, read from the resized sheet.
        	int scaledImageWidth = imageWidth*canvas.getWidth()/DEFAULT_WIDTH;
        	canvas.drawBitmap(sprite, new Rect(scaledWidth * columnLocation, 
    				scaledHeight * rowLocation, 
    				scaledWidth * columnLocation + scaledImageWidth, 
    				scaledHeight * rowLocation + scaledHeight), 
    				location, paint);        
        }
        else {
        	canvas.drawBitmap(sprite, new Rect(spriteWidth * columnLocation, 
    				spriteHeight * rowLocation, 
    				spriteWidth * columnLocation + imageWidth, 
    				spriteHeight * rowLocation + spriteHeight), 
    				location, paint);
        }
        
       // Makes spriteIndex the current frame, as paint does.
       setFrame(spriteIndex);
    }
}
