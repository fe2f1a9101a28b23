/*
 * Builds and runs a single interactive libGDX scene: a background, a gray panel that drops in and
 * widens, two farmers that slide in from off-screen, and two bags that fade in between them.
 * create() assembles every actor and listener. The listeners share the tweenManager field, which
 * create() assigns before any input can arrive and which render() advances each frame. Tapping a
 * farmer opens his speech box, and the second tap in total makes the bags draggable. Dropping a
 * bag on the farmer it suits swaps in his thank-you state and hides the bag; any other drop plays
 * narration or nothing and tweens the bag back to its rest spot.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t03.sc07;

import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import html.HtmlFormatter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import aurelienribon.tweenengine.TweenManager;

import easing.Ease;

public class GdxScreen1 implements ApplicationListener 
{
	public Texture brickTexture;
	public Stage stage;
	private OrthographicCamera camera;
	
	/**
	 * Rest positions of the two bags, computed in create() and used as the targets the bags tween
	 * back to after a drop that misses their farmer; xBag is shared by both bags.
	 */
	public float yFertiliser, yManure, xBag;
    /**
     * Written on every fertiliser touch and drag but read only by the log output; the drag itself
     * does not use them.
     */
    public float touchGapY, touchGapX;
    
    // Shared support for playing sound effects and music
    public Sound sound;
    public Music mMusic;
    
    /**
     * Boxed so that null can mean no click has played yet; clickSound stops the previous instance
     * through it.
     */
    public Long soundId;
    /**
     * Assigned late in create(); the listeners read the field when they fire, so they see the
     * assigned manager.
     */
    private TweenManager tweenManager;
    public CustomImage mFertiliser, mManure;
    /**
     * Counts taps on both farmers together; the bags become draggable when it reaches exactly 2,
     * whether the taps went to one farmer or to both.
     */
    public int tapCount=0;
    /**
     * Resources created in create() that dispose() frees; the stage does not own them.
     */
    private final Array<Disposable> disposables = new Array<Disposable>();
	@Override
	public void create () 
	{
		// The viewport matches the 1024x552 layout used throughout; centring the camera at half
		// its size puts world (0,0) at the bottom-left, so actor positions below are plain screen
		// coordinates.
		camera = new OrthographicCamera(1024, 552);
		camera.position.set(camera.viewportWidth * .5f, camera.viewportHeight * .5f, 0f);
		camera.update();
		
		stage = new Stage();
		stage.getViewport().setCamera(camera);
		
		//background image
		Texture texture1 = new Texture(MediaHelper.getJpgFile("t3_06_img_01"));
		texture1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Image bgImage = new Image(texture1);
		bgImage.setHeight(552);
		bgImage.setWidth(1024);
		
		// A 249x249 gray square; the image keeps the 249 width but is stretched to the full 552
		// height.
		Pixmap panelMap = createGrayPanel(249);
		Texture panelTex = new Texture(panelMap);
		panelTex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Image panelImage = new Image(panelTex);
		// The panel starts above the visible area (y=552) with zero horizontal scale, then
		// timeline2 drops it to y=0 and widens it.
		panelImage.setX(512); // starting x
		panelImage.setY(552);
		panelImage.setHeight(552);
		panelImage.setScaleX(0);
		panelImage.getColor().a = 0.7f;
		// Worked: 512 - 249/2 = 387.5, so the panel is centred; panelX = 193.75 is the centre of
		// the left strip, and the right strip's centre is 387.5 + 249 + 193.75 = 830.25.
		float xPanel = 512 - (panelImage.getWidth()/2); // ending x
		// centre of the free area on either side of the panel
		float panelX = xPanel * 0.5f;
		
		
		//left man with hand
		Texture lMan1 = new Texture(MediaHelper.getPngFile("t3_06_img_02"));
		Sprite mLeftMan1 = SpriteHelper.createSpriteFiltered(lMan1, TextureFilter.Linear, TextureFilter.Linear, lMan1);
		Texture lMan2 = new Texture(MediaHelper.getPngFile("t3_06_img_03"));
		Sprite mLeftMan2 = SpriteHelper.createSpriteFiltered(lMan2, TextureFilter.Linear, TextureFilter.Linear, lMan2);
		
		//right man with hand
		Texture rMan1= new Texture(MediaHelper.getPngFile("t3_06_img_05"));
		rMan1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Sprite mRightMan1 = new Sprite(rMan1);
		Texture rMan2 = new Texture(MediaHelper.getPngFile("t3_06_img_06"));
		Sprite mRightMan2= SpriteHelper.createSpriteFiltered(rMan2, TextureFilter.Linear, TextureFilter.Linear, rMan2);
		
		//left man normal
		CustomImage mLeftMan = new CustomImage(new Sprite[]{mLeftMan1,mLeftMan2}, 1);
		//right man normal
		CustomImage mRightMan = new CustomImage(new Sprite[]{mRightMan1,mRightMan2}, 2);
		
		// Centres each farmer in his strip; these are the resting targets, while setX below parks
		// the farmers off-screen (-300 and 1324) until timeline2 slides them in.
		float xL = (panelX-(mLeftMan.getWidth()/2));
		float xR = xPanel + panelImage.getWidth() + (panelX-(mRightMan.getWidth()/2));
		float xLeftMan = xL;
		float xRightMan = xR;
		mRightMan.setX(1324);
		mRightMan.setY(0);
		mLeftMan.setX(-300);
		mLeftMan.setY(0);
		
		//left man with pressed hand
		Texture tMF2= new Texture(MediaHelper.getPngFile("t3_06_img_03"));
		tMF2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Image mLeftManPress= new Image(tMF2);
		//right man with pressed hand
		Texture tMR2= new Texture(MediaHelper.getPngFile("t3_06_img_06"));
		tMR2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Image mRightManPress= new Image(tMR2);
		
		
  		float xLL = SpriteHelper.imageWidthOffset2(mLeftManPress, 2f, panelX);
  		mRightManPress.setX(xPanel + panelImage.getWidth() + panelX - mRightManPress.getWidth()/2);
  		mRightManPress.setY(0);
  		mLeftManPress.setX(xLL);
  		mLeftManPress.setY(0);
  		
		mLeftManPress.setVisible(false);
		mRightManPress.setVisible(false);
		
  		// Drop boxes: a release point counts as on a farmer when its x lies between that farmer's
  		// resting x and the limit here, and its y lies between 0 and the left farmer's height.
  		float posRightLimit = xRightMan+mLeftMan.getWidth();
  		float posLeftLimit = xLeftMan+mRightMan.getWidth();
  		float posYLimit  = mLeftMan.getHeight();
		
		//fertiliser bags
		Texture fertTex = new Texture(MediaHelper.getPngFile("t3_06_img_08"));
		Sprite sp1 = SpriteHelper.createSpriteFiltered(fertTex, TextureFilter.Linear, TextureFilter.Linear, fertTex);
		Sprite sp2 = new Sprite(fertTex);
		
		Texture gT= new Texture(MediaHelper.getPngFile("t3_06_img_09"));
		gT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Sprite sp3= new Sprite(gT);
		Sprite sp4= new Sprite(gT);


		mFertiliser = new CustomImage(new Sprite[]{sp1, sp2}, 3);
		mManure = new CustomImage(new Sprite[]{sp3,sp4}, 3);
		
		// Equals 512 - bag width / 2 because the panel is centred, so both bags sit centred on the
		// panel.
		xBag = ((panelImage.getWidth()/2)+xPanel - mFertiliser.getWidth()/2);
  		float yF = bgImage.getHeight();
  				  	
  		// With yF = 552, the fertiliser centre is at 0.13*552 + 0.38*552 = 281.52 and the manure
  		// centre at 0.38*552 - 0.21*552 = 93.84; subtracting half of each bag's height turns these
  		// centres into bottom edges.
  		yFertiliser = (0.13f*yF)+(0.38f*yF-mFertiliser.getHeight()/2);
  		yManure=(0.38f*yF-mManure.getHeight()/2) -(0.21f*yF); 
		
  		Skin skin = new Skin(MediaHelper.getAssetFile(8,"cbse_g08_s02_l01_sc36skin"));
		BitmapFont phosFontStyle = skin.get("default-font", BitmapFont.class);
		if (phosFontStyle != null)
			SpriteHelper.setFontFilter(phosFontStyle, TextureFilter.Linear,
					TextureFilter.Linear);
		
		// Hidden until the second farmer tap; timeline2 fades its alpha to 1, but the label shows
		// only once it is made visible.
		Label lblDrag = new Label("Drag each bag to\nthe farmer who\nneeds it.", skin, "default");
		lblDrag.setVisible(false);
		float xDrag = 512 - lblDrag.getWidth()/2;
		lblDrag.setX(xDrag);
		float yDrag = (0.7f*yF);
		lblDrag.setY(yDrag);
		
		// Shares lblDrag's spot; it stays invisible at alpha 0 until the 3-second fade near the
		// end of create(), and is hidden when lblDrag appears.
		Label lblOST = new Label("Tap on the farmers\nto find out what\nthey need.", skin, "default");
		lblOST.getColor().a = 0;
		lblOST.setX(xDrag);
		lblOST.setY(yDrag);
		
		mFertiliser.setX(xBag);
		mFertiliser.setY(yFertiliser);
		mManure.setX(xBag);
		mManure.setY(yManure);
		// The bags start transparent and untouchable; timeline2 fades them in, and the second
		// farmer tap enables touch.
		mFertiliser.getColor().a = 0;
		mManure.getColor().a = 0;
		
		Texture tL_1 = new Texture(MediaHelper.getPngFile("t3_06_img_10"));
		Texture tR_1 = new Texture(MediaHelper.getPngFile("t3_06_img_11"));
		
	    final Image dialogBoxLeft = new Image(tL_1);
	    final Image dialogBoxRight = new Image(tR_1);
	    // The left box is placed one box-width right of its final x and animated back to posTxyl
	    // on tap, while the right box keeps its x; both start at scale 0 and y = dYR and rise to
	    // dYL.
	    float posTxyl = SpriteHelper.imageWidthOffset2(dialogBoxLeft, 2f, panelX);
	    float posTxyr = SpriteHelper.imageWidthOffset2(dialogBoxRight, 2f, xPanel+panelImage.getWidth()+panelX);
		
	    float dYL = mLeftManPress.getHeight()+15;
  		float dYR = mLeftManPress.getHeight()+20-(dialogBoxRight.getHeight()/2);
	    dialogBoxLeft.setX(dialogBoxLeft.getWidth()+posTxyl);
	    dialogBoxLeft.setY(dYR);
	    dialogBoxRight.setX(posTxyr);
	    dialogBoxRight.setY(dYR);
	    dialogBoxRight.setScale(0, 0);
	    dialogBoxLeft.setScale(0,0);
	    
	    // A second pair of boxes, shown after a correct drop; the right one draws a horizontally
	    // flipped region of the left one's texture, and both are squashed to 80% height.
	    final Texture tL = new Texture(MediaHelper.getPngFile("t3_06_img_10"));
	    final Image dialogBoxLeft1 = new Image(tL);
	    dialogBoxLeft1.setScaleY(0.8f);
	    final TextureRegion textureLeft = new TextureRegion(tL);
	    textureLeft.flip(true, false);
	    final Image dialogBoxRight1 = new Image(textureLeft);
	    dialogBoxRight1.setScaleY(0.8f);
	    float pp = SpriteHelper.imageWidthOffset2(dialogBoxLeft1, 2f, panelX);
	    float pp1 = SpriteHelper.imageWidthOffset2(dialogBoxRight1, 2f, (xPanel+panelImage.getWidth())+panelX);
	    float dY = mLeftManPress.getHeight()+30;
	    dialogBoxLeft1.setX(pp);
	    dialogBoxLeft1.setY(dY);
	    dialogBoxRight1.setX(pp1);
	    dialogBoxRight1.setY(dY);
	    dialogBoxLeft1.setVisible(false);
	    dialogBoxRight1.setVisible(false);
	    
		Skin skinDia = new Skin(MediaHelper.getAssetFile(8,"cbse_g08_s02_l01_skin"));
		BitmapFont ostFontStyle = skinDia.get("default-font", BitmapFont.class);
		if (ostFontStyle != null)
			SpriteHelper.setFontFilter(ostFontStyle, TextureFilter.Linear,
					TextureFilter.Linear);
		 // Reads the left farmer's speech from an XML file: it takes the first <string> element
		 // whose name attribute is fertility, uses the text of its first <en> child, and runs that
		 // through HtmlFormatter.
		 String xmlString=MediaHelper.chapterId;
		 File xmlFile=MediaHelper.getFileHandle(11, xmlString, "").file();
		 DocumentBuilderFactory dbFactory;
		 DocumentBuilder dBuilder;
		 Document doc;
		 // Stays the literal text "null" if the file is missing or cannot be parsed, if no element
		 // matches, or if the match lacks an <en> child (item(0) then returns null and the call
		 // throws into the catch).
		 String oilSeedsText = "null";
		 try {
				dbFactory = DocumentBuilderFactory.newInstance();
				dBuilder = dbFactory.newDocumentBuilder();
				doc = dBuilder.parse(xmlFile);
				doc.getDocumentElement().normalize();
				NodeList nList = doc.getElementsByTagName("string");
				for (int temp = 0; temp < nList.getLength(); temp++) {
					Node nNode = nList.item(temp);
					Element eElement = (Element) nNode;
					String attrVal = eElement.getAttribute("name");
					if ("fertility".equals(attrVal)) {
						String value = eElement.getElementsByTagName("en").item(0).getTextContent();
						oilSeedsText = HtmlFormatter.format(value);
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		Label txtDialog1 = new Label(oilSeedsText,skinDia,"default");
		Label txtDialog2 = new Label("My land is small and reasonably\nfertile. I would like to maintain\nits fertility.",skinDia,"default");
		// Centres each speech text in its farmer's strip, 43 units above dYL; both texts start
		// transparent.
		float pTxx1 = panelX - txtDialog1.getWidth()/2;
		float pTxx2 = xPanel + panelImage.getWidth() + panelX - txtDialog2.getWidth()/2;
  		
		txtDialog1.setX(pTxx1);
		txtDialog1.setY(dYL+43);
		txtDialog2.setX(pTxx2);
		txtDialog2.setY(dYL+43);
		
		txtDialog2.getColor().a = 0;
		txtDialog1.getColor().a = 0;

		// tween types used below: 0 = y, 1 = x, 4 = opacity, 5 = scale x, 6 = scale y
		mRightMan.addListener(new DragListener() {
        	@Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        		// Each tap replays the same timeline; its targets are absolute, so repeated taps
        		// leave the box where it is.
        		tapCount++;
        		
				// The box and text grow from scale 0 to 1 while the box rises to dYL, all in 0.5
				// s; only after that does the text fade in over another 0.5 s.
				Timeline timeline = Timeline.createSequence();
				timeline.beginParallel();
				  	Tween boxScaleX = Tween.to(dialogBoxRight, 5, 0.5f);
				  	boxScaleX.target(1.0f);
				  	timeline.push(boxScaleX);
				  	Tween boxScaleY = Tween.to(dialogBoxRight, 6, 0.5f);
				  	boxScaleY.target(1.0f);
	            	timeline.push(boxScaleY);
	            	Tween textScaleX = Tween.to(txtDialog2, 5, 0.5f);
	            	textScaleX.target(1.0f);
	            	timeline.push(textScaleX);
	            	Tween textScaleY = Tween.to(txtDialog2, 6, 0.5f);
	            	textScaleY.target(1.0f);
	            	timeline.push(textScaleY);
	            	Tween boxY = Tween.to(dialogBoxRight, 0, 0.5f);
	            	boxY.target(dYL);
	            	timeline.push(boxY);
				timeline.end(); // end group
				timeline.beginSequence();
					Tween textAlpha = Tween.to(txtDialog2, 4, 0.5f);
					textAlpha.target(1.0f);
					timeline.push(textAlpha);
				timeline.end();
				timeline.start(tweenManager); // start on the tween manager
				
				// Only the tap that makes the count exactly 2 runs this; later taps find the bags
				// already enabled.
				if(tapCount==2){
					mFertiliser.setTouchable(Touchable.enabled);
					mManure.setTouchable(Touchable.enabled);
					
					lblOST.setVisible(false);
					lblDrag.setVisible(true);
				}
				
            	mRightMan.setPressImage();
        		
				clickSound();
				return true;
		   	}
		});
		mLeftMan.addListener(new DragListener() {
        	@Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        		tapCount++;
				Timeline timeline = Timeline.createSequence();
				timeline.beginParallel();
				  	Tween boxScaleX = Tween.to(dialogBoxLeft, 5, 0.5f);
				  	boxScaleX.target(1.0f);
				  	timeline.push(boxScaleX);
				  	Tween boxScaleY = Tween.to(dialogBoxLeft, 6, 0.5f);
				  	boxScaleY.target(1.0f);
	            	timeline.push(boxScaleY);
	            	Tween textScaleX = Tween.to(txtDialog1, 5, 0.5f);
	            	textScaleX.target(1.0f);
	            	timeline.push(textScaleX);
	            	Tween textScaleY = Tween.to(txtDialog1, 6, 0.5f);
	            	textScaleY.target(1.0f);
	            	timeline.push(textScaleY);
	            	Tween boxY = Tween.to(dialogBoxLeft, 0, 0.5f);
	            	boxY.target(dYL);
	            	timeline.push(boxY);
	            	// Unlike the right box, the left box also slides from its offset start back to
	            	// posTxyl.
	            	Tween boxX = Tween.to(dialogBoxLeft, 1, 0.5f);
	            	boxX.target(posTxyl);
	            	timeline.push(boxX);
				timeline.end(); // end group
				timeline.beginSequence();
					Tween textAlpha = Tween.to(txtDialog1, 4, 0.5f);
					textAlpha.target(1.0f);
					timeline.push(textAlpha);
				timeline.end();
				timeline.start(tweenManager); // start on the tween manager
				
				if(tapCount==2){
					mFertiliser.setTouchable(Touchable.enabled);
					mManure.setTouchable(Touchable.enabled);
					
					lblOST.setVisible(false);
					lblDrag.setVisible(true);
				}
				
            	mLeftMan.setPressImage();
        		
				clickSound();
            	
				return true;
		    }
		});
		
		// A third skin loaded from the same file as skinDia, for the thank-you labels; its font
		// filter is set directly on the font's texture.
		Skin thanks = new Skin(MediaHelper.getAssetFile(8,"cbse_g08_s02_l01_skin"));
		BitmapFont thankYouStyle = thanks.get("default-font", BitmapFont.class);
		if (thankYouStyle != null)
			thankYouStyle.getRegion().getTexture().setFilter(TextureFilter.Linear,
					TextureFilter.Linear);
		Label mLeftManDialog = new Label("Thank you. This is just what I need.",thanks,"default");
		Label mRightManDialog = new Label("Thank you. This is just what I need.", thanks,"default");
		
		float txtX = (panelX-(mLeftManDialog.getWidth()/2));
		float xText = txtX;
  		float extraHeightL = 61;

  		float xLeftText = xText;
  		// xLeftText is panelX minus half the label width, so adding the panel's right edge centres
  		// the right label in the right strip as well.
  		float xRightText = xPanel + panelImage.getWidth() + xLeftText;
  		mLeftManDialog.setY(dY+extraHeightL);
  		mRightManDialog.setX(xRightText);
  		mRightManDialog.setY(dY+extraHeightL);
		mLeftManDialog.setX(xLeftText);
  		mLeftManDialog.setVisible(false);
		mRightManDialog.setVisible(false);
		
		
		// Add order sets draw order: background, panel, farmers, bags, then the pressed images
		// over the bags; the boxes and labels added later draw on top of all of these.
		stage.addActor(bgImage);
		stage.addActor(panelImage);
		stage.addActor(mLeftMan);
		stage.addActor(mRightMan);
		
		stage.addActor(mFertiliser);
		stage.addActor(mManure);
		stage.addActor(mLeftManPress);
		stage.addActor(mRightManPress);
		
		mFertiliser.addListener(new DragListener() {
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				
				// x and y are local to the bag; the touchGap values and the log lines only report
				// positions and do not affect the move.
				touchGapX=x-((mFertiliser.getX()/1024)*100);
				touchGapY=y-((mFertiliser.getY()/552)*100);
				
				// Offset of the touch from the bag's centre; adding it to the position moves the
				// bag so its centre lands under the finger on every drag event.
				float tY=y-(mFertiliser.getHeight()*.5f);
				float tX=x-(mFertiliser.getWidth()*.5f);
				
				Actor act=mFertiliser;
				act.setOrigin(act.getX(), act.getY());
				Gdx.app.log("tester", "y:"+y+"   touchGapY:"+((mFertiliser.getY()/552)*100));
				Gdx.app.log("testerdown", "x:"+x+"  touchGapX:"+((mFertiliser.getX()/1024)*100));
				
				Gdx.app.log("tester", "dy:"+tY+"   touchGapY:"+touchGapY);
				Gdx.app.log("testerdown", "dx:"+tX+"  touchGapX:"+touchGapX);
				act.setOrigin(act.getX(), act.getY());
				act.setPosition(act.getX()+tX, act.getY()+tY);
			}
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Hides the instruction on the first grab of either bag and snaps the bag's centre
				// to the touch point at once.
				lblDrag.setVisible(false);
				touchGapX=x-((mFertiliser.getX()/1024)*100);
				touchGapY=y-((mFertiliser.getY()/552)*100);
				
				float tY=y-(mFertiliser.getHeight()*.5f);
				float tX=x-(mFertiliser.getWidth()*.5f);
				
				Actor act=mFertiliser;
				act.setOrigin(act.getX(), act.getY());
				act.setPosition(act.getX()+tX, act.getY()+tY);
				mFertiliser.setPressImage();
            	return true;
		    }
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The bottom-left the bag would have if centred under the release point; this
				// point, not the touch itself, is tested against the drop boxes. Example: a bag at
				// x=400 with width 100, released at local x=80, gives 400 + 80 - 50 = 430.
				float xxF=mFertiliser.getX()+x-(mFertiliser.getWidth()*.5f);
				float yyF=mFertiliser.getY()+y-(mFertiliser.getHeight()*.5f);
				
				System.out.println("touchUpii ---> X="+x+"  , Y="+y);
				
				// Correct farmer: swap in his pressed image, second box and thank-you label, hide
				// the bag, and return before the tween back, so the bag stays hidden where it was
				// dropped.
				if(xxF>xLeftMan && xxF<posLeftLimit   &&  yyF>0 && yyF<posYLimit){// left target
					dialogBoxLeft.setVisible(false);
					txtDialog1.setVisible(false);
					dialogBoxLeft1.setVisible(true);//setting flipped image
					mLeftManDialog.setVisible(true);
					mLeftMan.setVisible(false);
					mLeftManPress.setVisible(true);
					mFertiliser.setVisible(false);
					final String audio2 = "cbse_g08_s02_l01_t03_sc06_audio2";
					wellDoneSound(audio2);
					return ;
				}
				else if(xxF>xRightMan && xxF<posRightLimit  && yyF>-0 && yyF<posYLimit ){// right target
					final String audio1 = "cbse_g08_s02_l01_t03_sc06_audio4";
					wellDoneSound(audio1);
				}
					// send the bag back to its place
					Tween fertYTween = Tween.to(mFertiliser, 0, 0.5f);
					// Both axes share one easing and duration, so the bag travels back in a
					// straight line.
					fertYTween.ease(Ease.DEFAULT);
					fertYTween.target(yFertiliser);
					
					fertYTween.start(tweenManager);
					Tween fertXTween = Tween.to(mFertiliser, 1, 0.5f);
					fertXTween.ease(fertYTween.getEasing());
					fertXTween.target(xBag);
					fertXTween.start(tweenManager);
				
				// Reached only on a miss.
				mFertiliser.setUnpressImage();
			}
	    });
		mManure.addListener(new DragListener() {
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				// The same centre-under-finger move as the fertiliser bag, without the logging.
				float tYY=y-(mManure.getHeight()*.5f);
				float tXX=x-(mManure.getWidth()*.5f);
				mManure.setPosition(mManure.getX()+tXX, mManure.getY()+tYY);
			}
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				lblDrag.setVisible(false);
				System.out.println("touchDown--> X="+x+"  , Y="+y);
				float tYY=y-(mManure.getHeight()*.5f);
				float tXX=x-(mManure.getWidth()*.5f);
				mManure.setOrigin(mManure.getX(), mManure.getY());
				mManure.setPosition(mManure.getX()+tXX, mManure.getY()+tYY);
				mManure.setPressImage();
            	return true;
		    }
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Mirrors the fertiliser check with the targets swapped: the right farmer accepts
				// manure, while the left farmer plays a different clip and the bag returns.
				float xxM=mManure.getX()+x-(mManure.getWidth()*.5f);
				float yyM=mManure.getY()+y-(mManure.getHeight()*.5f);
				if(xxM>xRightMan && xxM<posRightLimit   &&    yyM>0  && yyM<posYLimit){ //right target
					dialogBoxRight.setVisible(false);
					txtDialog2.setVisible(false);
					dialogBoxRight1.setVisible(true);//setting flipped image
					mRightManDialog.setVisible(true);
					
					mRightMan.setVisible(false);
					mRightManPress.setVisible(true);

					mManure.setVisible(false);
					final String audio2 = "cbse_g08_s02_l01_t03_sc06_audio2";
					wellDoneSound(audio2);
					return ;
				}else if(xxM>xLeftMan && xxM<posLeftLimit   &&    yyM>0  && yyM<posYLimit){ //left target
					final String audio2 = "cbse_g08_s02_l01_t03_sc06_audio3";
					wellDoneSound(audio2);
				}
				// send the bag back to its place
				Tween manureYTween = Tween.to(mManure, 0, 0.5f);
				manureYTween.ease(Ease.DEFAULT);
				manureYTween.target(yManure);
				manureYTween.start(tweenManager);
				
				Tween manureXTween = Tween.to(mManure, 1, 0.5f);
				manureXTween.ease(manureYTween.getEasing());
				manureXTween.target(xBag);
				manureXTween.start(tweenManager);
				
				mManure.setUnpressImage();
			}
	    });
        
		stage.addActor(dialogBoxLeft);
		stage.addActor(dialogBoxRight);
		stage.addActor(dialogBoxLeft1);//flipped
		stage.addActor(dialogBoxRight1);//flipped
		stage.addActor(txtDialog1);
		stage.addActor(txtDialog2);
		stage.addActor(mLeftManDialog);
		stage.addActor(mRightManDialog);
		stage.addActor(lblDrag);
		stage.addActor(lblOST);
		
		// Touch stays off until the second farmer tap, so the bags cannot be dragged while they
		// are still fading in.
		mFertiliser.setTouchable(Touchable.disabled);
		mManure.setTouchable(Touchable.disabled);
		
		
		//register actor accessors
		Gdx.input.setInputProcessor(stage);
		tweenManager = new TweenManager();
		// The engine finds the accessor by the target's class and its superclasses, so this one
		// registration serves Image, Label and the farmer and bag actors; it must come before the
		// first start() below.
		Tween.registerAccessor(Actor.class, new ActorAccessor());
		
		// timeline2 waits 2 s, then groups the farmers' 0.5 s slide to their resting x with a
		// nested sequence: the panel drops to y=0, then a group widens it to full scale, moves it
		// to xPanel and fades in both bags and lblDrag.
		Timeline timeline2 = Timeline.createSequence();
		timeline2.delay(2); // delay
		timeline2.beginParallel();
			Tween leftManX = Tween.to(mLeftMan, 1, 0.5f);
			leftManX.target(xLeftMan);
			timeline2.push(leftManX);
			Tween rightManX = Tween.to(mRightMan, 1, 0.5f);
			rightManX.target(xRightMan);
			timeline2.push(rightManX);
			
			timeline2.beginSequence();
				Tween panelY = Tween.to(panelImage, 0, 0.5f);
				panelY.target(0);
				timeline2.push(panelY);
				timeline2.beginParallel();
					Tween panelScaleX = Tween.to(panelImage, 5, 0.5f);
					panelScaleX.target(1);
					timeline2.push(panelScaleX);
					Tween panelXTween = Tween.to(panelImage, 1, 0.5f);
					panelXTween.target(xPanel);
				EditTextUtil.addTweenToTimeline(timeline2, panelXTween);
				Tween fertAlpha = Tween.to(mFertiliser, 4, 0.5f);
				fertAlpha.ease(Ease.DEFAULT);
				fertAlpha.target(1);
				timeline2.push(fertAlpha);
				Tween dragAlpha = Tween.to(lblDrag, 4, 0.5f);
				dragAlpha.ease(Ease.DEFAULT);
				dragAlpha.target(1);
				timeline2.push(dragAlpha);
				Tween manureAlpha = Tween.to(mManure, 4, 0.5f);
				manureAlpha.ease(Ease.DEFAULT);
				manureAlpha.target(1);
				timeline2.push(manureAlpha);
			timeline2.end(); // end group
		timeline2.start(tweenManager); // start on the tween manager
		
		final String audio1 = "cbse_g08_s02_l01_t03_sc06_audio1";
		// The intro narration starts immediately, while the animations wait out their delays.
		wellDoneSound(audio1);
		
		// The click effect for farmer taps; clickSound needs it loaded before the first tap.
		sound=Gdx.audio.newSound(Gdx.files.internal("sfx/btn_click.ogg"));
		
		Timeline timeline = Timeline.createSequence();
	
		timeline.beginSequence();
			// lblOST fades in after 3 s, one second after timeline2's 2 s delay ends.
			Tween ostAlpha = Tween.to(lblOST, 4, 0.5f);
			ostAlpha.target(1);
			ostAlpha.delay(3); // delay
			timeline.push(ostAlpha);
		timeline.end(); // end group
		timeline.start(tweenManager);
		
		// Only these resources are tracked here; sound and mMusic are released separately in
		// dispose().
		disposables.addAll(texture1, panelTex, panelMap, lMan1, lMan2, rMan1, rMan2, tMF2, tMR2,
				fertTex, gT, tL_1, tR_1, tL, skin, skinDia, thanks);
		
		MediaHelper.triggerRedraw();
	}
	
	/**
	 * The caller owns the returned pixmap; create() keeps it in disposables after building the
	 * texture from it.
	 */
	private Pixmap createGrayPanel (int width) {
		Pixmap pixmap = new Pixmap(width, width, Pixmap.Format.RGBA8888);
		pixmap.setColor(Color.valueOf("4C4C4C"));
		pixmap.fillRectangle(0, 0, width, width);
		
		return  pixmap;
	}
	
	/**
	 * Queues the file on a new AssetManager and returns the Music only if isLoaded already reports
	 * it as loaded; otherwise it returns null.
	 */
	public Music AssetManager(String filePath) 
	{
        Music music = null;
        AssetManager assetManager = new AssetManager();
        
        assetManager.load(filePath, Music.class);
        
        if (assetManager.isLoaded(filePath)) 
            music = assetManager.get(filePath, Music.class);
        else
        	music = null;
        
        return music;
    }
	
	/**
	 * Stops the previous click before replaying, so rapid taps restart the sound instead of
	 * layering it; the volume comes from MediaHelper.volume.
	 */
	public void clickSound() 
    {
    	if(soundId!=null)sound.stop(soundId.longValue());
    	soundId=sound.play(MediaHelper.volume);
    }
	
	@Override
	public void dispose() 
	{
		// The stage goes first, then the textures, pixmap and skins its actors drew from; mMusic
		// is set to null so a later pause() or wellDoneSound() sees no clip.
		stage.dispose();
		for (Disposable d : disposables) d.dispose();
		disposables.clear();
		if (sound != null) sound.dispose();
		if (mMusic != null) { mMusic.stop(); mMusic.dispose(); mMusic = null; }
	}

	@Override
	public void resize(int arg0, int arg1) {
	}

	@Override
	public void pause()
	{
		// Pausing stops the current clip but keeps it for dispose, and resume does not restart it.
		if (mMusic != null) 
		{
			mMusic.pause();
			mMusic.stop();
			System.gc();
		}
	}

	@Override
	public void resume() {}
	
	@Override
	public void render () {
		// Clears to dark blue, draws the stage, then advances the tweens, so changes the tweens
		// make in this frame show on the next draw.
		Gdx.gl.glClearColor(0, 0, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
		// advance running tweens
		tweenManager.update(Gdx.graphics.getDeltaTime());
		// A one-shot request: the flag is cleared before posting, so a single capture runs on a
		// later pass of the main loop and stores its result in MediaHelper.cachedBitmap.
		if (MediaHelper.loadingFlag) 
        {
			MediaHelper.loadingFlag = false;
            Gdx.app.postRunnable(new Runnable() 
            {
                @Override
                public void run() {
                    MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
                }
            });
        }
	}
	
	public void wellDoneSound(String name) 
	{
		// Stops and drops any clip still playing, so only the newest narration sounds; each call
		// then loads a fresh Music for the given name.
		if(mMusic != null) 
		{
			mMusic.pause();
			mMusic.stop();
			mMusic = null;
			System.gc();
		}
		mMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, name));
		mMusic.setVolume(MediaHelper.volume);
		MediaHelper.playBackgroundMusic(mMusic, name);
	}
	
}
