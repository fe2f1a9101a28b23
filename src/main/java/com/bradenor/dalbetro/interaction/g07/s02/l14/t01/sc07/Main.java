package com.bradenor.dalbetro.interaction.g07.s02.l14.t01.sc07;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import app.lessons2.DeferredAction;
import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Electric circuit activity. A cell, a bulb and a switch sit on a board, each with two
 * terminals (the Elements). Four wires wait in the tray on the right; each wire has two ends
 * (the Pins) that can be dragged onto terminals. The bulb glows when the wires close a loop from
 * one pole of the cell through the bulb and the closed switch back to the other pole. Wiring the
 * two poles to each other with nothing in between is a short circuit and damages the cell.
 */
public final class Main extends ApplicationAdapter {

	/** How close (in world units) a dropped wire end must be to a terminal to connect. */
	private static final float SNAP_DISTANCE = 36f;
	private static final float TERMINAL_SIZE = 26f;
	private static final float PIN_SIZE = 34f;

	public Assets assets;
	private Stage stage;

	private Image battery, bulb, switchImage;
	private Element batteryPlus, batteryMinus, bulbLeft, bulbRight, switchLeft, switchRight;
	private final List<Pin> pins = new ArrayList<Pin>();
	private final List<Image> wires = new ArrayList<Image>();
	private Label feedback;
	private boolean switchClosed = false;
	private boolean glowing = false;
	private boolean shorted = false;

	public final Assets getAssets() {
		return assets;
	}

	/**
	 * Takes a picture of the screen for the lesson's screen list once the activity has drawn.
	 */
	public static void initStaticState() {
		MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
	}

	/**
	 * A narration has ended (BookmarkJumpListener's default kind): the stage takes the touches.
	 */
	public static void enableInputProcessor(Main main, Music music) {
		Gdx.input.setInputProcessor(main.stage);
	}

	@Override
	public void create() {
		assets = new Assets();
		MainKt.setCPorts(new ArrayList<Element>());
		stage = new Stage(MainKt.getViewPort());

		float worldWidth = MainKt.getViewPort().getWorldWidth();
		float worldHeight = MainKt.getViewPort().getWorldHeight();

		Image background = new Image(assets.getPixel());
		background.setSize(worldWidth, worldHeight);
		background.setColor(Color.WHITE);
		background.setTouchable(Touchable.disabled);
		stage.addActor(background);

		Header header = new Header("Make the bulb glow", assets.getTopHeaderBG(), assets.getBitmapFont(), 960f, 50f,
				Color.WHITE, false);
		header.setPosition(0f, worldHeight - header.getHeight());
		stage.addActor(header);

		// The board with the three parts.
		Image board = new Image(assets.getSwitchBoard());
		board.setBounds(30f, 30f, 620f, 430f);
		board.setTouchable(Touchable.disabled);
		stage.addActor(board);

		battery = new Image(assets.getNormalCellCombination());
		battery.setBounds(80f, 210f, 180f, 90f);
		battery.setTouchable(Touchable.disabled);
		stage.addActor(battery);

		Image holder = new Image(assets.getBulbHolder());
		holder.setBounds(390f, 290f, 120f, 70f);
		holder.setTouchable(Touchable.disabled);
		stage.addActor(holder);
		bulb = new Image(assets.getBulb());
		bulb.setBounds(410f, 350f, 80f, 90f);
		bulb.setTouchable(Touchable.disabled);
		stage.addActor(bulb);

		switchImage = new Image(assets.getSwitchDisconnectedState());
		switchImage.setBounds(390f, 70f, 130f, 80f);
		stage.addActor(switchImage);
		switchImage.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				switchClosed = !switchClosed;
				switchImage.setDrawable(new TextureRegionDrawable(switchClosed
						? assets.getSwitchConnectedState() : assets.getSwitchDisconnectedState()));
				evaluate();
			}
		});

		// Two terminals per part; the poles of the cell carry their charge.
		batteryPlus = terminal(ElementType.BATTERY, Charge.POSITIVE, 70f, 245f, true, Color.RED);
		batteryMinus = terminal(ElementType.BATTERY, Charge.NEGATIVE, 244f, 245f, false, Color.DARK_GRAY);
		bulbLeft = terminal(ElementType.BULB, Charge.POSITIVE, 380f, 300f, true, Color.GRAY);
		bulbRight = terminal(ElementType.BULB, Charge.NEGATIVE, 494f, 300f, false, Color.GRAY);
		switchLeft = terminal(ElementType.SWITCH, Charge.POSITIVE, 380f, 98f, true, Color.GRAY);
		switchRight = terminal(ElementType.SWITCH, Charge.NEGATIVE, 504f, 98f, false, Color.GRAY);
		batteryPlus.setPartner(batteryMinus);
		batteryMinus.setPartner(batteryPlus);
		bulbLeft.setPartner(bulbRight);
		bulbRight.setPartner(bulbLeft);
		switchLeft.setPartner(switchRight);
		switchRight.setPartner(switchLeft);

		Label.LabelStyle style = new Label.LabelStyle(assets.getBitmapFont(), Color.BLACK);
		Label hint = new Label("Drag the ends of the wires\nonto the terminals.", style);
		hint.setAlignment(Align.center);
		hint.setPosition(800f, 440f, Align.center);
		stage.addActor(hint);

		feedback = new Label("", style);
		feedback.setAlignment(Align.center);
		feedback.setPosition(800f, 70f, Align.center);
		stage.addActor(feedback);

		// Four wires in the tray, each drawn as a line between its two ends.
		List<Texture> pinTextures = assets.getPinTexture();
		for (int k = 0; k < 4; k++) {
			Texture texture = pinTextures.get(k % pinTextures.size());
			Image wire = new Image(assets.getPixel());
			wire.setColor(wireColor(k));
			wire.setTouchable(Touchable.disabled);
			stage.addActor(wire);
			wires.add(wire);

			Pin first = new Pin(k, texture);
			Pin second = new Pin(k, texture);
			first.setPartner(second);
			second.setPartner(first);
			placePin(first, first.getFirstPos());
			placePin(second, first.getSecondPos());
			stage.addActor(first);
			stage.addActor(second);
			addDrag(first, true);
			addDrag(second, false);
			pins.add(first);
			pins.add(second);
		}
		updateWires();

		MediaHelper.playBackgroundMusic(assets.getIntoSound(), "cbse_g07_s02_l14_t1_04_a");
		Gdx.input.setInputProcessor(stage);
		MediaHelper.triggerRedraw();
	}

	private static Color wireColor(int index) {
		switch (index) {
			case 0:
				return Color.RED;
			case 1:
				return Color.BLUE;
			case 2:
				return Color.FOREST;
			default:
				return Color.ORANGE;
		}
	}

	private Element terminal(ElementType type, Charge charge, float x, float y, boolean leftPole, Color color) {
		Element element = new Element(type, assets.getPixel());
		element.setCharge(charge);
		element.setLeftPole(leftPole);
		element.setColor(color);
		element.setSize(TERMINAL_SIZE, TERMINAL_SIZE);
		element.setPosition(x, y);
		element.setTouchable(Touchable.disabled);
		stage.addActor(element);
		MainKt.getCPorts().add(element);
		return element;
	}

	private static void placePin(Pin pin, Vector2 centre) {
		pin.setSize(PIN_SIZE, PIN_SIZE);
		pin.setPosition(centre.x, centre.y, Align.center);
	}

	private void addDrag(final Pin pin, final boolean firstEnd) {
		pin.addListener(new DragListener() {
			@Override
			public void dragStart(InputEvent event, float x, float y, int pointer) {
				disconnect(pin);
				pin.toFront();
			}

			@Override
			public void drag(InputEvent event, float x, float y, int pointer) {
				pin.moveBy(x - pin.getWidth() / 2f, y - pin.getHeight() / 2f);
				updateWires();
			}

			@Override
			public void dragStop(InputEvent event, float x, float y, int pointer) {
				Element target = nearestTerminal(pin);
				if (target != null) {
					connect(pin, target);
				} else {
					// Dropped away from every terminal: the end goes back to the tray.
					Pin first = firstEnd ? pin : pin.getPartner();
					placePin(pin, firstEnd ? first.getFirstPos() : first.getSecondPos());
				}
				updateWires();
				evaluate();
			}
		});
	}

	private Element nearestTerminal(Pin pin) {
		float px = pin.getX(Align.center);
		float py = pin.getY(Align.center);
		Element best = null;
		float bestDistance = SNAP_DISTANCE;
		for (Element element : MainKt.getCPorts()) {
			float distance = Vector2.dst(px, py, element.getX(Align.center), element.getY(Align.center));
			if (distance < bestDistance) {
				bestDistance = distance;
				best = element;
			}
		}
		return best;
	}

	private void connect(Pin pin, Element terminal) {
		disconnect(pin);
		pin.setCPort(terminal);
		terminal.getMalePorts().push(pin);
		pin.setPosition(terminal.getX(Align.center), terminal.getY(Align.center), Align.center);
	}

	private static void disconnect(Pin pin) {
		Element old = pin.getCPort();
		if (old != null) {
			old.getMalePorts().remove(pin);
			pin.setCPort(null);
		}
	}

	/** Stretches each wire image between the centres of its two ends. */
	private void updateWires() {
		for (int k = 0; k < wires.size(); k++) {
			Pin a = pins.get(2 * k);
			Pin b = pins.get(2 * k + 1);
			float ax = a.getX(Align.center);
			float ay = a.getY(Align.center);
			float bx = b.getX(Align.center);
			float by = b.getY(Align.center);
			Image wire = wires.get(k);
			float length = Vector2.dst(ax, ay, bx, by);
			wire.setSize(length, 5f);
			wire.setOrigin(0f, 2.5f);
			wire.setPosition(ax, ay - 2.5f);
			wire.setRotation((float) Math.toDegrees(Math.atan2(by - ay, bx - ax)));
		}
	}

	/**
	 * Joins the terminals linked by a wire with both ends connected, and the switch terminals
	 * when the switch is closed. Returns the terminals reached from start without passing
	 * through the cell or the bulb.
	 */
	private List<Element> reachable(Element start) {
		for (Element element : MainKt.getCPorts()) {
			element.setIterate(false);
		}
		List<Element> reached = new ArrayList<Element>();
		List<Element> queue = new ArrayList<Element>();
		queue.add(start);
		start.setIterate(true);
		while (!queue.isEmpty()) {
			Element current = queue.remove(0);
			reached.add(current);
			List<Element> next = new ArrayList<Element>();
			for (Pin pin : current.getMalePorts()) {
				Element other = pin.getPartner().getCPort();
				if (other != null) {
					next.add(other);
				}
			}
			if (switchClosed && current.getElementType() == ElementType.SWITCH) {
				next.add(current.getPartner());
			}
			for (Element element : next) {
				if (!element.isIterate()) {
					element.setIterate(true);
					queue.add(element);
				}
			}
		}
		return reached;
	}

	/**
	 * Lights the bulb for a closed loop cell - bulb - cell, and marks the cell damaged when its
	 * poles are joined without the bulb between them.
	 */
	public final void evaluate() {
		List<Element> fromPlus = reachable(batteryPlus);
		shorted = fromPlus.contains(batteryMinus);
		List<Element> fromMinus = reachable(batteryMinus);
		glowing = !shorted
				&& ((fromPlus.contains(bulbLeft) && fromMinus.contains(bulbRight))
				|| (fromPlus.contains(bulbRight) && fromMinus.contains(bulbLeft)));

		bulb.setDrawable(new TextureRegionDrawable(glowing ? assets.getGlowBulb() : assets.getBulb()));
		battery.setDrawable(new TextureRegionDrawable(shorted
				? assets.getDamageCellCombination() : assets.getNormalCellCombination()));
		if (shorted) {
			feedback.setText("Short circuit!\nThe poles of the cell are\njoined directly.");
		} else if (glowing) {
			feedback.setText("The circuit is closed.\nThe bulb glows.");
		} else if (fromPlus.contains(switchLeft) || fromPlus.contains(switchRight)
				|| fromMinus.contains(switchLeft) || fromMinus.contains(switchRight)) {
			feedback.setText(switchClosed ? "The circuit is still open." : "Close the switch.");
		} else {
			feedback.setText("");
		}
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
		// 16384 is GL_COLOR_BUFFER_BIT.
		Gdx.gl.glClear(16384);
		stage.act();
		stage.draw();
		// The flag is cleared before posting, so the screen picture is taken once per request.
		if (MediaHelper.loadingFlag) {
			MediaHelper.loadingFlag = false;
			Gdx.app.postRunnable(new DeferredAction(1));
		}
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void dispose() {
		assets.getIntoSound().stop();
		MediaHelper.releaseMainPlayer();
		stage.dispose();
		assets.getIntoSound().dispose();
	}
}
