/*
 * Configures the concrete game: landscape orientation, one asset resolution and LoadingScreen as
 * the start screen. ScreenEnum maps each constant to a newly built screen for Game.setScreen.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc01;

import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;

public class PhysicsGame extends Game<PhysicsGame> {

    public PhysicsGame(){
     // Resets the static first-time flag on Gamescreen each time a game is constructed.
     Gamescreen.firstTime =  true;
    }

    public enum ScreenEnum implements Screen.ScreenEnumInterface<PhysicsGame, PhysicsGame.ScreenEnum> {
        GAMESCREEN,
        LOADINGSCREEN;

        @Override
        public Screen<PhysicsGame> setScreen(ScreenEnum se, PhysicsGame game) {
            // Builds a new screen instance on every call.
            switch (se) {

                case GAMESCREEN:
                    return new Gamescreen(game);
                case LOADINGSCREEN:
                    return new LoadingScreen(game);
            }
            return null;
        }
    }

    @Override
    public ResolutionFileResolver.Resolution[] getResolutions() {
        // With only one entry, ResolutionFileResolver.choose always returns this resolution.
        ResolutionFileResolver.Resolution[] reso = new ResolutionFileResolver.Resolution[]{
                new ResolutionFileResolver.Resolution(959,539, "mdpi"),
        };
        return reso;
    }

    @Override
    public Screen<PhysicsGame> getStartScreen() {
        return new LoadingScreen(this);
    }

    @Override
    public boolean isLandScape() {
        return true;
    }
}
