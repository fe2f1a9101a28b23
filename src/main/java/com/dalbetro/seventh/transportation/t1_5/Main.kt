/*
 * Runs a ten-question quiz where answers are spelled into a row of letter boxes on a libGDX
 * scene2d stage. create builds every widget once and shows question 0. showQuestion marks the
 * current answer's slots among 17 boxes by naming them "dd", and the typedAnswer getter and the
 * Submit handler read those named boxes back in order to compare with the parallel answers list.
 * Three attempt lights count down wrong submissions. The shared questionIndex, blankCounts,
 * correctFlags and typedAnswers drive the Next and Previous handlers when reviewing is set. render
 * clears, acts and draws the stage each frame.
 */
package com.dalbetro.seventh.transportation.t1_5

import app.scene2.ButtonResetTask
import app.scene2.CheckUnderstandingHeader
import app.scene2.ClearAnswerClickListener
import app.scene2.AnswerClickListener
import app.scene2.SceneAssets
import app.scene2.StartupTask
import app.scene2.ViewportConfig
import app.tasks.AdvanceTask
import app.transport.store.MessageTooOldDropper
import app.transport.store.ScreenDestroyListener
import app.util2.MediaHelper
import com.badlogic.gdx.ApplicationAdapter
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.g2d.Sprite
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable
import com.badlogic.gdx.utils.Align

class Main: ApplicationAdapter() {

    /**
     * Clears all 17 boxes, then marks a centred run starting at (17 - length)/2, naming each box
     * "dd". Letters show as checked boxes, and spaces get a literal " " text so they appear in the
     * typed string. For "PLASMA" (6) the run is boxes 5 to 10; for "BONE MARROW" (11) it is boxes
     * 3 to 13, with box 7 holding the space. Answers must be at most 17 characters, since a longer
     * one gives a negative start.
     */
    fun showQuestion(n:Int){
        // Shows a one-based counter, so n = 0 with ten questions gives "1/10".
        questionNumber.setText("${n+1}/${questions.size}")
        questionNumber.setVisible(true)
        question.setText(questions[n])
        question.setVisible(true)
        for (l in letterButtons)
        {
            l.setChecked(false)
            l.setText("")
        }
        // centre the answer within the 17 letter boxes; boxes named "dd" belong to the answer
        var pos = (17 - answers[n].length)/2
        for(c in answers[n])
        {
            if(c.toString()!=" ")letterButtons[pos].setChecked(true)
            else  letterButtons[pos].setText(" ")
            letterButtons[pos].setName("dd")
            pos++
        }

    }

    /**
     * Writes the stored string for question n into the same centred run showQuestion uses, one
     * character per box. showQuestion must run first, and typedAnswers must hold an entry at index
     * n.
     */
    fun showTypedAnswer(n:Int){
        val start = (17 - answers[n].length)/2
        val typed = typedAnswers[n]
        for (i in typed.indices)
        {
            letterButtons[start + i].setText(typed[i].toString())
        }
    }

    lateinit var assets:SceneAssets
    lateinit var stage: Stage
    lateinit var question: Label
    lateinit var questionNumber: Label
    lateinit var scoreValue: Label
    lateinit var submit:TextButton
    lateinit var next:TextButton
    lateinit var previous:TextButton
    lateinit var correct:Label
    lateinit var inCorrect:Label
    lateinit var correctAnswer: Label
    lateinit var correctAnswerCaption: Label


    // index of the last attempt light shown per question when reviewing
    var blankCounts = arrayListOf<Int>(2,2,2,2,2,2,2,2,2,2)
    /**
     * Per question, decides in review mode whether only the success label shows, or the incorrect
     * label together with the correct answer.
     */
    var correctFlags = arrayListOf<Boolean>(false,false,false,false,false,false,false,false,false,false)

    /**
     * Gets the typedAnswer string appended when a question's attempts run out; showTypedAnswer
     * reads entries back by question index.
     */
    var typedAnswers = ArrayList<String>()


    /**
     * The three attempt lights. The number still checked is the count of tries left, and each
     * wrong Submit unchecks the last lit one.
     */
    val attemptButtons= ArrayList<ImageButton>()
    @JvmField val letterButtons=ArrayList<TextButton>()

    /**
     * Zero-based index shared by the questions, answers, blankCounts, correctFlags and
     * typedAnswers lookups.
     */
    var questionIndex = 0

    /**
     * Builds the scene once, in drawing order, since the stage draws later actors over earlier
     * ones. It then shows the first question and starts background music. All lateinit fields are
     * assigned here, so nothing may read them before create runs.
     */
    override fun create() {
        assets= SceneAssets()

        val viewport= ViewportConfig.viewport

        stage= Stage(viewport)
        val bag= Image(assets.slotTexture1)
        stage.addActor(bag)

        val header= CheckUnderstandingHeader(assets.accentColor,assets.font16, Color.WHITE)
        // Pins the header to the top edge of the world.
        header.setPosition(0f,viewport.getWorldHeight()- header.height)


        stage.addActor(header)

        var label= Label("Score", Label.LabelStyle(assets.font16,Color.valueOf("#412200")))
        label.setPosition(130f, 203f- label.height)
        stage.addActor(label)

        label= Label("00", Label.LabelStyle(assets.font36,Color.valueOf("#412200")))
        // Starts as "00"; the Submit handler parses this text and adds to it.
        scoreValue = label
        scoreValue.setPosition(185f, 203f-scoreValue.height+15)
        stage.addActor(scoreValue)

        val upTextTexture= Sprite(assets.slotTexture11)
        val upText=SpriteDrawable(upTextTexture)

        val hoverTextTexture= Sprite(assets.slotTexture5)
        val hoverText=SpriteDrawable(hoverTextTexture)

        val downTextTexture= Sprite(assets.slotTexture5)
        val downText=SpriteDrawable(downTextTexture)
        // TextButtonStyle takes its up, down and checked drawables in that order, whatever the
        // local names suggest.
        val textButtonStyle= TextButton.TextButtonStyle(upText,hoverText,downText, assets.font16)
        textButtonStyle.fontColor=assets.darkTextColor
        // Copies the colour before setting alpha to 0.2, so checked buttons draw faded text and
        // the shared assets colour stays unchanged.
        textButtonStyle.checkedFontColor=Color(assets.darkTextColor).also { it.a=0.2f }


        var textButton= TextButton("Submit", textButtonStyle)
        submit = textButton

        submit.setPosition(449f, 229f- submit.height+10)
        stage.addActor(submit)
        // Checked plus untouchable is how this class marks a button as inactive; Submit starts
        // that way.
        submit.setChecked(true)
        submit.setTouchable(Touchable.disabled)

        submit.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                var t = ""
                // Builds the entry from every box named "dd" in list order, the same way the
                // typedAnswer getter does.
                letterButtons.asSequence().filter { it.name == "dd" }.forEach {  t += it.text  }
                val isCorrect=t==answers[questionIndex]
                if(isCorrect){

                    val scoreText=scoreValue.getText().toString()
                    // Parses the shown score and adds 10, so the first correct answer turns "00"
                    // into "10".
                    val score=(if(scoreText=="00") "0" else scoreText).toInt() + 10
                    scoreValue.setText(score.toString())

                    correct.setVisible(true)

                    submit.setChecked(true)
                    submit.setTouchable(Touchable.disabled)
                    inputEnabled=false

                    // Blocks input, then runs AdvanceTask after two seconds through the stage's
                    // action queue, so the success label stays up meanwhile.
                    stage.addAction(Actions.sequence(Actions.delay(2f), Actions.run(AdvanceTask(1, this@Main))))
                }else{
                    inCorrect.setVisible(true)

                    inputEnabled=false
                    // This two-second ButtonResetTask hangs on the incorrect label, so it runs as
                    // the stage acts that label.
                    inCorrect.addAction(Actions.sequence(Actions.delay(2f), Actions.run(ButtonResetTask(0, this@Main))))

                    // Turns off the rightmost lit light: with 3 lit, index 2 goes dark and 2
                    // remain. At least one light must be lit here, because a count of 0 would
                    // request index -1.
                    var attempts= attemptButtons.count { it.isChecked }


                    attemptButtons.get(attempts-1).setChecked(false)

                    attempts= attemptButtons.count { it.isChecked }
                    // Out of attempts: the current entry is saved to typedAnswers. DelayedOpenTask
                    // is then scheduled at 2.1 seconds, just after the 2-second reset above.
                    if(attempts==0){
                        typedAnswers.add(typedAnswer)

                        inputEnabled=false

                        stage.addAction(Actions.sequence(Actions.delay(2.1f), Actions.run(DelayedOpenTask(0, this@Main))))


                    }

                }

                // Right or wrong, every click leaves Submit untouchable, so one entry cannot be
                // scored twice.
                submit.setTouchable(Touchable.disabled)
                super.clicked(event, x, y)
            }
        })

        val upTextTexture1= Sprite(assets.slotTexture9)
        val upText1=SpriteDrawable(upTextTexture1)

        val hoverTextTexture1= Sprite(assets.slotTexture9)
        val hoverText1=SpriteDrawable(hoverTextTexture1)

        val downTextTexture1= Sprite(assets.slotTexture6)
        val downText1=SpriteDrawable(downTextTexture1)
        val textButtonStyle1= TextButton.TextButtonStyle(upText1,hoverText1,downText1, assets.font16)
        textButtonStyle1.fontColor=assets.darkTextColor
        textButtonStyle1.checkedFontColor=Color(assets.darkTextColor).also { it.a=0.2f }
        textButton= TextButton("Next", textButtonStyle1)
        next = textButton

        next.setPosition(514f, 213f- next.height+10)
        stage.addActor(next)
        // Next starts inactive, like Submit.
        next.setChecked(true)
        next.setTouchable(Touchable.disabled)

        next.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                // In review mode Next steps through stored results; otherwise it moves the live
                // quiz on with fresh attempts.
                if(reviewing)
                {
                    // 9 is the last index of the ten questions; the check below disables Next once
                    // it is reached.
                    if(questionIndex<9){
                        questionIndex += 1
                        next.setChecked(false)
                        // Rebuilds the lights from blankCounts: all are cleared, then indices 0
                        // through the stored value are relit. A stored 2 lights all three, 0
                        // lights one, and a negative value lights none.
                        attemptButtons.forEach{  it.setChecked(false)  }

                        val answerIndex= blankCounts[questionIndex]
                        if(answerIndex>=0){
                            for(counter in 0..answerIndex){
                                attemptButtons[counter].setChecked(true)
                            }
                        }

                        // A correct question shows only the success label; otherwise the incorrect
                        // label, caption and correct answer appear together.
                        if(correctFlags[questionIndex]){
                            correct.setVisible(true)
                            inCorrect.setVisible(false)
                            correctAnswer.setVisible(false)
                            correctAnswerCaption.setVisible(false)
                        }else{
                            correct.setVisible(false)
                            inCorrect.setVisible(true)
                            correctAnswer.setVisible(true)
                            correctAnswerCaption.setVisible(true)
                        }

                        correctAnswer.setText(answers[questionIndex])

                        // showQuestion must run before showTypedAnswer, because it blanks every
                        // box's text and would erase the restored letters.
                        showQuestion(questionIndex)
                        showTypedAnswer(questionIndex)
                    }
                    if(questionIndex==(questions.size-1)){
                        next.setTouchable(Touchable.disabled)
                        next.setChecked(true)
                    }
                    // Past the first question, Previous becomes usable.
                    if(questionIndex>0){
                        previous.setTouchable(Touchable.enabled)
                        previous.setChecked(false)
                    }

                }else{

                    // Relights all three attempts before advancing. The pre-increment hands
                    // showQuestion the new index, and Next is left untouchable afterwards.
                    for(aButton in attemptButtons)aButton.setChecked(true)
                    showQuestion(++questionIndex)

                    next.setTouchable(Touchable.disabled)

                }

                super.clicked(event, x, y)
            }
        })



        val upTextTexture2= Sprite(assets.slotRegion12)
        val upText2=SpriteDrawable(upTextTexture2)

        val hoverTextTexture2= Sprite(assets.slotRegion6)
        val hoverText2=SpriteDrawable(hoverTextTexture2)

        val downTextTexture2= Sprite(assets.slotRegion6)
        val downText2=SpriteDrawable(downTextTexture2)
        val textButtonStyle2= TextButton.TextButtonStyle(upText2,hoverText2,downText2, assets.font16)
        textButtonStyle2.fontColor=assets.darkTextColor
        textButtonStyle2.checkedFontColor=Color(assets.darkTextColor).also { it.a=0.2f }


        textButton= TextButton("Previous", textButtonStyle2)
        previous = textButton

        previous.setPosition(365f, 213f- previous.height+10)
        stage.addActor(previous)
        previous.setChecked(true)
        // Previous starts inactive, because the quiz opens on question 0.
        previous.setTouchable(Touchable.disabled)



        previous.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {


                // Mirrors the review branch of Next, stepping back one question and restoring its
                // lights, feedback labels and stored entry.
                if(questionIndex>0){
                    questionIndex -= 1
                    previous.setChecked(false)
                    attemptButtons.forEach{  it.setChecked(false)  }

                    val answerIndex= blankCounts[questionIndex]
                    if(answerIndex>=0){
                        for(counter in 0..answerIndex){
                            attemptButtons[counter].setChecked(true)
                        }
                    }

                    if(correctFlags[questionIndex]){
                        correct.setVisible(true)
                        inCorrect.setVisible(false)
                        correctAnswer.setVisible(false)
                        correctAnswerCaption.setVisible(false)
                    }else{
                        correct.setVisible(false)
                        inCorrect.setVisible(true)
                        correctAnswer.setVisible(true)
                        correctAnswerCaption.setVisible(true)
                    }

                    correctAnswer.setText(answers[questionIndex])


                    showQuestion(questionIndex)
                    showTypedAnswer(questionIndex)

                }

                // At the first question Previous goes inactive again, while any index before the
                // last reactivates Next.
                if(questionIndex==0){
                    previous.setTouchable(Touchable.disabled)
                    previous.setChecked(true)
                }
                if(questionIndex<questions.size-1){
                    next.setTouchable(Touchable.enabled)
                    next.setChecked(false)
                }

                super.clicked(event, x, y)
            }
        })


        label= Label("Attempts", Label.LabelStyle(assets.font16,Color.valueOf("#412200")))
        label.setPosition(746f, 210f- label.height+25)
        stage.addActor(label)

        // Places three lights 30 units apart at x = 739, 769 and 799. The third ImageButton
        // drawable is the checked image, so each light starts checked, that is, lit.
        for (i in 0..2){

            val upImageTexture1= Sprite(assets.slotTexture4)
            val upImg1=SpriteDrawable(upImageTexture1)

            val hoverImageTexture1= Sprite(assets.slotTexture7)
            val hoverImg1=SpriteDrawable(hoverImageTexture1)

            val downImageTexture1= Sprite(assets.slotTexture7)
            val downImg1=SpriteDrawable(downImageTexture1)

            val imageButton1= ImageButton(upImg1,hoverImg1,downImg1)
            attemptButtons.add(imageButton1)
            imageButton1.setPosition((739+i*30).toFloat(), 197- imageButton1.height+10)
            stage.addActor(imageButton1)
            imageButton1.setChecked(true)
            imageButton1.setTouchable(Touchable.disabled)

        }

        // Correct and incorrect labels share one position and start hidden; the handlers show one
        // at a time.
        val correctLabel= Label("That's Correct!", Label.LabelStyle(assets.robotoFont24, Color.WHITE))
        correct =  correctLabel
        correct.setPosition(385f,295f-correct.height+40)
        stage.addActor(correct)
        correct.setVisible(false)
        val aLabel= Label("That's Incorrect!", Label.LabelStyle(assets.robotoFont24, Color.WHITE))
        inCorrect =  aLabel
        inCorrect.setPosition(385f,295f- inCorrect.height+40)
        stage.addActor(inCorrect)
        inCorrect.setVisible(false)

        val questionLabel= Label("", Label.LabelStyle(assets.robotoFont22, Color.WHITE))
        question =  questionLabel
        question.setWrap(true)
        question.setAlignment(Align.center)
        question.setWidth(600f)
        // The final 1 is Align.center, so the 600-wide wrapping label is centred on x = 480.
        question.setPosition(480f, 447f-question.getHeight()-25,1)

        stage.addActor(question)
        // Initial text is "1/10" for question 0; showQuestion rewrites it afterwards.
        run { label= Label("${questionIndex +1}/${questions.size}", Label.LabelStyle(assets.font16,Color.valueOf("#412200")))
            questionNumber = label }
        questionNumber.setPosition(140f, 447f-questionNumber.height,Align.center)
        stage.addActor(questionNumber)

        val correctCaption= Label("Correct answer is:", Label.LabelStyle(assets.font24,assets.darkTextColor))
        correctAnswerCaption = correctCaption
        correctAnswerCaption.setPosition(200f,260f)
        stage.addActor(correctAnswerCaption)
        correctAnswerCaption.setVisible(false)

        // Seeded with the first answer; the review handlers set its text per question.
        val aAnswer= Label(answers[questionIndex], Label.LabelStyle(assets.borderFont30, Color.WHITE))
        correctAnswer = aAnswer
        correctAnswer.setPosition(410f,295f-correctAnswer.height)
        stage.addActor(correctAnswer)
        correctAnswer.setVisible(false)

        val upLetterTexture1= Sprite(assets.slotTexture2)
        val upLetter1=SpriteDrawable(upLetterTexture1)
        val dnLetterTexture1= Sprite(assets.slotTexture2)
        val dnLetter1=SpriteDrawable(dnLetterTexture1)
        val hvLetterTexture1= Sprite(assets.slotTexture3)
        val hvLetter1=SpriteDrawable(hvLetterTexture1)

        // The third drawable is the checked look, which marks the boxes that belong to the current
        // answer.
        val letterButtonStyle= TextButton.TextButtonStyle(upLetter1,dnLetter1,hvLetter1, assets.font24)

        var letterButtonX = 131

        // Box i lands at x = 115 + 43i, so box 0 sits at 115 and box 16 at 803.
        for (i in 0..16){
            val b= TextButton("", letterButtonStyle)
            letterButtons.add(b)
            // Boxes are display-only; letters come from the key buttons.
            b.setTouchable(Touchable.disabled)
            b.setPosition(letterButtonX + i * 38f + (i+1) * 5 - 21, 382f-b.height)
            stage.addActor(b)
        }

        val upRectTexture1= Sprite(assets.slotTexture10)
        val upRect1=SpriteDrawable(upRectTexture1)
        val dnRectTexture1= Sprite(assets.slotTexture8)
        val dnRect1=SpriteDrawable(dnRectTexture1)
        val hvRectTexture1= Sprite(assets.slotTexture10)
        val hvRect1=SpriteDrawable(hvRectTexture1)

        val rectButtonStyle= TextButton.TextButtonStyle(upRect1,dnRect1,hvRect1, assets.font24)
        rectButtonStyle.fontColor=assets.textColor

        var letterPressX = 133
        // ayer counts keyboard rows from 1 and sets each row's vertical offset.
        var ayer=0
        for (row in keyRows){
            ayer+=1
            for (i in row.indices){
                val b= TextButton(row[i].toString(), rectButtonStyle)
                // Each key is named after the single letter it displays.
                b.setName(row[i].toString())
                // Keys step 53 units from x = 106; row 1 sits at y = 139 - height and row 2 at 86
                // - height.
                b.setPosition(letterPressX + i*50f + (i+1)*3 - 30, 142f - b.height - (ayer-1)*50 - ayer*3f)
                // With the label untouchable, scene2d hit detection returns the key button itself
                // rather than the label inside it.
                b.getLabel().setTouchable(Touchable.disabled)
                // Each of the 26 keys gets its own AnswerClickListener bound to this screen.
                b.addListener(AnswerClickListener(this))
                stage.addActor(b)
            }
        }

        val upRectTexture2= Sprite(assets.slotTexture19)
        val upRect2=SpriteDrawable(upRectTexture2)
        val dnRectTexture2= Sprite(assets.slotTexture20)
        val dnRect2=SpriteDrawable(dnRectTexture2)
        val hvRectTexture2= Sprite(assets.slotTexture19)
        val hvRect2=SpriteDrawable(hvRectTexture2)

        val rectButtonStyle2= TextButton.TextButtonStyle(upRect2,dnRect2,hvRect2, assets.font22)
        rectButtonStyle2.fontColor=assets.textColor

        val b= TextButton("DEL", rectButtonStyle2)
        b.setPosition(795f, 89f-b.height/2-1)
        // DEL, right of the keyboard, is wired to ClearAnswerClickListener with this screen.
        b.addListener((ClearAnswerClickListener(this)))
        stage.addActor(b)

        // Called only after all 17 boxes exist, since it indexes letterButtons.
        showQuestion(questionIndex)

        // The completion listener is attached before playback begins.
        assets.backgroundMusic.setOnCompletionListener(MessageTooOldDropper(1, this))

        MediaHelper.playBackgroundMusic(assets.backgroundMusic, "cbse_g07_s02_l11_12")
        MediaHelper.setScreenListener(ScreenDestroyListener(2, this))
        MediaHelper.triggerRedraw()

    }

    /**
     * Reads the current entry from the "dd" boxes left to right. Letter slots still holding empty
     * text add nothing, so a partial entry is shorter than the answer.
     */
    val typedAnswer: String get(){
        var t = ""
        letterButtons.asSequence().filter { it.name=="dd" }.forEach{  t += it.text  }
        return t
    }

    /**
     * Parallel to answers by index; its size also feeds the "n/size" counter and the last-question
     * checks.
     */
    val questions=arrayListOf(
            "What is the name of the blood component which is mostly water in nature?"
            ,"Name the body part where the three components of blood are produced?"
            ,"Name the vessel which connects arterioles to venules."
            ,"Which component of blood carries oxygen  and carbon dioxide to all parts of the body?"
            ,"The oxygen rich blood is carried from the heart to the _________."
            ,"Name the pigment which gives blood its colour."
            ,"Platelets control bleeding by ________."
            ," __________ take  the oxygen deficient blood back to the heart."
            ,"Which component of blood provides protection against diseases?"
            ,"The blood that flows in the veins, back towards the heart is rich in _______."

    )

    /**
     * Upper case, to be comparable with entries typed on the A to Z keys, and at most 17
     * characters; "WHITE BLOOD CELLS" fills every box. Spaces line up with the " " text
     * showQuestion puts in space slots.
     */
    val answers=arrayListOf(

             "PLASMA"
            ,"BONE MARROW"
            ,"CAPILLARIES"
            ,"RED BLOOD CELLS"
            ,"ARTERIES"
            ,"HAEMOGLOBIN"
            ,"CLOTTING"
            ,"VEINS"
            ,"WHITE BLOOD CELLS"
            ,"CARBON DIOXIDE"

    )


    /**
     * Two 13-letter rows covering A to Z; each character becomes one key.
     */
    val keyRows= arrayListOf(

             "ABCDEFGHIJKLM"
            ,"NOPQRSTUVWXYZ"

    )


    /**
     * Clears to a fixed colour, advances and draws the stage, then checks the loading flag.
     */
    override fun render() {
        val r=0.14901961f;val g=0.19607843f;val b=0.21960784f;val a=1f
        Gdx.gl.glClearColor(r, g, b, a)

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)

        stage.act()
        stage.draw()

        // The flag is reset before posting, so StartupTask is queued once each time the flag is
        // raised. postRunnable runs it on the render thread before a later frame.
        if(MediaHelper.loadingFlag){
            MediaHelper.loadingFlag =false
            Gdx.app.postRunnable(StartupTask(0))
        }
    }

    /**
     * Cleared by the Submit handler while feedback is on screen.
     */
    @JvmField var inputEnabled= true

    override fun resize(width: Int, height: Int) {
        // Passing true re-centres the camera on the world after every resize.
        stage.viewport.update(width,height,true)
    }

    /**
     * When true, the Next handler takes its review branch.
     */
    @JvmField var reviewing = false

}
