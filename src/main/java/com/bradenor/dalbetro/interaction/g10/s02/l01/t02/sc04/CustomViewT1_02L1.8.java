package com.bradenor.dalbetro.interaction.g10.s02.l01.t02.sc04;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewT1_02L1 extends MSView
{

    public boolean checkE, firstplayed;
    /**
     * quesClicked holds the number, 1 to 8, of the question opened last. It stays unchanged when
     * an unknown num is clicked.
     */
    public int counter, quesClicked;
    /**
     * dropped[i] holds i+1 once slot i is filled and 0 while it is empty. clickedBef is indexed by
     * question number minus one.
     */
    public int[] dropped, tapped, clickedBef;

    public TextView[] l1q1OptionTxtVw, l1q2OptionTxtVw, l1q3OptionTxtVw, l1q4OptionTxtVw, l1q5OptionTxtVw, l1q6OptionTxtVw,l1q7OptionTxtVw,l1q8OptionTxtVw, l1q8AnsTxtVw;

    public String[] l1q1Str;
    public String[] l1q2Str;
    public String[] l1q3Str;
    public String[] l1q4Str;
    public String[] l1q5Str;
    public String[] l1q6Str;
    public String[] l1q7Str;
    public String[] l1q8Str;

    /**
     * Index 7 of these flag arrays belongs to question 8. These flags are never reset in this
     * class.
     */
    public boolean[] checkAarr, checkBarr,  checkCarr, checkDarr;

    /**
     * Zeroes every slot marker, every tap record and the slot counter, so the next question starts
     * with all answer slots empty.
     */
    private void initialiseArrayDropped() {
        for (int i = 0; i < dropped.length; i++) {
            dropped[i] = 0;
        }
        for (int i = 0; i < tapped.length; i++) {
            tapped[i] = 0;
        }
        counter = 0;
    }

    // The first answer slot tapped takes the value; after that no slot listens any more.
    private void checkTappedTvl1q8(final String val) {
        for (int i : dropped) {
        }
        // Each slot guard compares against its own marker. Slot i counts as filled only when
        // dropped[i] holds i+1, so zeroing the array re-arms all five slots.
        if (dropped[0] != 1)
            l1q8AnsTxtVw[0].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // parseColor reads eight hex digits as AARRGGBB, so this tint is drawn at
                    // alpha 0x50, which is 80 of 255 or about 31% opaque.
                    l1q8AnsTxtVw[0].setBackgroundColor(Color.parseColor("#505d35b0"));
                    // The text is written only while the slot's flag is still false, so a slot
                    // keeps its first value if it is tapped again after re-arming. The highlight
                    // is reapplied either way.
                    if (!checkAarr[7]) {
                        l1q8AnsTxtVw[0].setText(Html.fromHtml(val));
                        String str = String.valueOf(l1q8AnsTxtVw[0].getText());
                    }
                    checkAarr[7] = true;
                    // Clearing every slot's listener here means one call places its value in
                    // exactly one slot. The other slots stay idle until this method is called
                    // again.
                    l1q8AnsTxtVw[0].setOnClickListener(null);
                    l1q8AnsTxtVw[1].setOnClickListener(null);
                    l1q8AnsTxtVw[2].setOnClickListener(null);
                    l1q8AnsTxtVw[3].setOnClickListener(null);
                    l1q8AnsTxtVw[4].setOnClickListener(null);

                    counter++;
                    dropped[0] = 1;

                    // Submit is checked only when counter reaches exactly 5, one per slot. Opening
                    // any question resets counter to zero.
                    if (counter == 5) {
                        checkForSubmitActivatel1q8();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        if (dropped[1] != 2)
            l1q8AnsTxtVw[1].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!checkBarr[7]) {
                        l1q8AnsTxtVw[1].setText(Html.fromHtml(val));
                    }
                    checkBarr[7] = true;
                    l1q8AnsTxtVw[1].setBackgroundColor(Color.parseColor("#505d35b0"));

                    l1q8AnsTxtVw[0].setOnClickListener(null);
                    l1q8AnsTxtVw[1].setOnClickListener(null);
                    l1q8AnsTxtVw[2].setOnClickListener(null);
                    l1q8AnsTxtVw[3].setOnClickListener(null);
                    l1q8AnsTxtVw[4].setOnClickListener(null);

                    counter++;
                    dropped[1] = 2;

                    if (counter == 5) {
                        checkForSubmitActivatel1q8();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        if (dropped[2] != 3)
            l1q8AnsTxtVw[2].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    l1q8AnsTxtVw[2].setBackgroundColor(Color.parseColor("#505d35b0"));

                    if (!checkCarr[7]) {
                        l1q8AnsTxtVw[2].setText(Html.fromHtml(val));
                    }
                    checkCarr[7] = true;
                    l1q8AnsTxtVw[0].setOnClickListener(null);
                    l1q8AnsTxtVw[1].setOnClickListener(null);
                    l1q8AnsTxtVw[2].setOnClickListener(null);
                    l1q8AnsTxtVw[3].setOnClickListener(null);
                    l1q8AnsTxtVw[4].setOnClickListener(null);

                    counter++;
                    dropped[2] = 3;

                    if (counter == 5) {
                        checkForSubmitActivatel1q8();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);

                }
            });
        if (dropped[3] != 4)
            l1q8AnsTxtVw[3].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    l1q8AnsTxtVw[3].setBackgroundColor(Color.parseColor("#505d35b0"));

                    if (!checkDarr[7]) {
                        l1q8AnsTxtVw[3].setText(Html.fromHtml(val));
                    }
                    checkDarr[7] = true;
                    l1q8AnsTxtVw[0].setOnClickListener(null);
                    l1q8AnsTxtVw[1].setOnClickListener(null);
                    l1q8AnsTxtVw[2].setOnClickListener(null);
                    l1q8AnsTxtVw[3].setOnClickListener(null);
                    l1q8AnsTxtVw[4].setOnClickListener(null);

                    counter++;
                    dropped[3] = 4;

                    if (counter == 5) {
                        checkForSubmitActivatel1q8();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        if (dropped[4] != 5)
            l1q8AnsTxtVw[4].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    l1q8AnsTxtVw[4].setBackgroundColor(Color.parseColor("#505d35b0"));
                    // The fifth slot has no per-question flag array and uses the single checkE
                    // flag instead. That flag is shared by every question.
                    if (!checkE) {
                        l1q8AnsTxtVw[4].setText(Html.fromHtml(val));
                    }
                    checkE = true;
                    l1q8AnsTxtVw[0].setOnClickListener(null);
                    l1q8AnsTxtVw[1].setOnClickListener(null);
                    l1q8AnsTxtVw[2].setOnClickListener(null);
                    l1q8AnsTxtVw[3].setOnClickListener(null);
                    l1q8AnsTxtVw[4].setOnClickListener(null);

                    counter++;
                    dropped[4] = 5;

                    if (counter == 5) {
                        checkForSubmitActivatel1q8();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        for (int i : dropped) {
        }
    }

    /**
     * num picks question 1 to 8 together with its option strings and option views. Any other value
     * only deactivates, resets and zooms, then returns.
     */
    private void setClickL1Eqns(final TextView level1eqnNumTxtVw, final RelativeLayout popUpl1qNumRel, final int num, final TextView[] arr) {
        level1eqnNumTxtVw.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Resetting before highlighting leaves only the tapped number active. It also
                // discards slot progress from any question opened earlier.
                setallL1DeActive();
                counter = 0;
                initialiseArrayDropped();
                level1eqnNumTxtVw.setBackgroundColor(Color.parseColor("#00897b"));
                ZoomInOutAnimation(popUpl1qNumRel, 200, 0, 1, 0, 1, 1);

                if (num == 1) {
                    setTextOfOptionsMain(l1q1Str, l1q1OptionTxtVw);
                    quesClicked = 1;
                    if (firstplayed) {
                        // When clickedBef[num - 1] equals num, the options of that question are
                        // not made clickable again.
                        if (clickedBef[num - 1] != num) {
                            setl1optionclickableQ1();
                        }
                    } else {
                        // On the first question opened, the options become clickable only after
                        // this audio finishes. clickedBef is read when playback completes, not at
                        // the time of the click.
                        MediaHelper.playMusic("cbse_g10_s02_l01_1_02a", new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                if (clickedBef[num - 1] != num) {
                                    setl1optionclickableQ1();
                                }
                            }
                        });
                    }
                } else if (num == 2) {
                    setTextOfOptionsMain(l1q2Str, l1q2OptionTxtVw);
                    quesClicked = 2;
                    if (firstplayed) {
                        if (clickedBef[num - 1] != num) {
                            setl1optionclickableQ2();
                        }
                    } else {
                        MediaHelper.playMusic("cbse_g10_s02_l01_1_02a", new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                if (clickedBef[num - 1] != num) {
                                    setl1optionclickableQ2();
                                }
                            }
                        });
                    }
                } else if (num == 3) {
                    setTextOfOptionsMain(l1q3Str, l1q3OptionTxtVw);
                    quesClicked = 3;
                    if (firstplayed) {
                        if (clickedBef[num - 1] != num) {
                            setl1optionclickableQ3();
                        }
                    } else {
                        MediaHelper.playMusic("cbse_g10_s02_l01_1_02a", new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                if (clickedBef[num - 1] != num) {
                                    setl1optionclickableQ3();
                                }
                            }
                        });
                    }
                } else if (num == 4) {
                    setTextOfOptionsMain(l1q4Str, l1q4OptionTxtVw);
                    quesClicked = 4;
                    if (firstplayed) {
                        if (clickedBef[num - 1] != num) {
                            setl1optionclickableQ4();
                        }
                    } else {
                        MediaHelper.playMusic("cbse_g10_s02_l01_1_02a", new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                if (clickedBef[num - 1] != num) {
                                    setl1optionclickableQ4();
                                }
                            }
                        });
                    }
                } else if (num == 5) {
                    setTextOfOptionsMain(l1q5Str, l1q5OptionTxtVw);
                    quesClicked = 5;
                    if (firstplayed) {
                        if (clickedBef[num - 1] != num) {
                            setl1optionclickableQ5();
                        }
                    } else {
                        MediaHelper.playMusic("cbse_g10_s02_l01_1_02a", new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                if (clickedBef[num - 1] != num) {
                                    setl1optionclickableQ5();
                                }
                            }
                        });
                    }
                } else if (num == 6) {
                    setTextOfOptionsMain(l1q6Str, l1q6OptionTxtVw);
                    quesClicked = 6;
                    if (firstplayed) {
                        if (clickedBef[num - 1] != num) {
                            setl1optionclickableQ6();
                        }
                    } else {
                        MediaHelper.playMusic("cbse_g10_s02_l01_1_02a", new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                if (clickedBef[num - 1] != num) {
                                    setl1optionclickableQ6();
                                }
                            }
                        });
                    }
                } else if (num == 7) {
                    setTextOfOptionsMain(l1q7Str, l1q7OptionTxtVw);
                    quesClicked = 7;
                    if (firstplayed) {
                        if (clickedBef[num - 1] != num) {
                            setl1optionclickableQ7();
                        }
                    } else {
                        MediaHelper.playMusic("cbse_g10_s02_l01_1_02a", new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                if (clickedBef[num - 1] != num) {
                                    setl1optionclickableQ7();
                                }
                            }
                        });
                    }
                } else if (num == 8) {
                    setTextOfOptionsMain(l1q8Str, l1q8OptionTxtVw);
                    quesClicked = 8;
                    if (firstplayed) {
                        if (clickedBef[num - 1] != num) {
                            setl1optionclickableQ8();
                        }
                    } else {
                        MediaHelper.playMusic("cbse_g10_s02_l01_1_02a", new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                if (clickedBef[num - 1] != num) {
                                    setl1optionclickableQ8();
                                }
                            }
                        });
                    }
                } else {
                    return;
                }
                // This is set right after playMusic starts, not when the audio completes. A
                // question opened while the audio is still playing therefore gets clickable
                // options at once. An unknown num returns above and leaves this flag unset, so the
                // audio still plays on the next valid question.
                firstplayed = true;

            }
        });
    }

}
