/*
 * Builds the HTML pages a quiz screen shows for one question, and writes each page as a file in
 * the app's private storage. writeQuestionPage and writeResultPage are the entry points. Each one
 * cleans the text of two to four options: it drops NUL characters and literal escape text, turns
 * &nbsp; into line breaks, reduces the text to plain characters with Html.fromHtml, removes a
 * leading answer label and adds click handlers to images. Each then works out which CSS class and
 * hint every option gets, and hands the results to a page builder chosen by option count or by the
 * number of right answers. The builders join fixed CSS and JavaScript with the caller's text, and
 * take the pieces that vary with the option count from getPageFragment and getOptionScript. The
 * finished string has one MathML namespace URL replaced before writeToFile saves it; the generated
 * pages call back into a host object named AndroidMsg and load MathJax and jQuery from a server on
 * the loopback address at the given port.
 */
package com.bradenor.dalbetro.util.Quiz;

import android.content.Context;
import android.text.Html;

import com.bradenor.dalbetro.models.OptionsModel;
import com.bradenor.dalbetro.models.QuizAttemptedModel;
import com.bradenor.dalbetro.models.RightAnswerModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds only static members, so no state lives in an instance. The public static fields are not
 * final, so a change one caller makes is seen by every later caller in the same process.
 */
public final class QuizUtility {
    static {
        new ArrayList<String>() {{
            add("This quiz will be conducted only for the students of ");
            add("No. of Question : 10");
            add("Duration : 60 minutes will be provided to attempt the quiz.");
            add("1 mark for each correct question. No negative marking");
            add("Re-attempting any question is allowed");
        }};

        new ArrayList<String>() {{
            add("Quiz will be conducted for the chapters you have selected.");
            add("No. of Question : 12");
            add("Duration : 72 minutes will be provided to attempt the quiz.");
            add("Marks will be calculated at runtime as per your attempt. No negative marking");
            add("Re-attempting any question is allowed");
        }};
    }

    /**
     * Five instruction lines kept in a public, mutable list, built with an instance-initializer
     * subclass of ArrayList. As stored, the first two end with a space and the next two start
     * mid-sentence, so they are pieces of sentences rather than complete lines.
     */
    public static ArrayList<String> instructions1 = new ArrayList<String>() {{
        add("This quiz will be conducted only for the students of ");
        add("No. of Question : ");
        add("minutes will be provided to attempt all questions.");
        add("mark(s) for each correct question. No negative marking");
        add("Re-attempting any question is allowed");
    }};
    /**
     * Title strings declared together. All of them are public and non-final, so any caller can
     * change them and every later reader sees the new text.
     */
    public static String timeUpTitle = "Time Up", quizSubmissionTitle = "Quiz Submission", postTestSubmissionTitle = "Post-Test Submission", preTestSubmissionTitle = "Pre-Test Submission";
    public static String timeUpMessage = "Your time is up. Please wait as it will take us few seconds to auto-submit your quiz";
    /**
     * The embedded newline puts the closing phrase on its own line wherever the text is shown with
     * line breaks kept.
     */
    public static String quizSubmitMessage = "You're about to submit the quiz. Hope you've performed well.\n Best Of Luck";
    public static String quizSubmittedMessage = "Your quiz has been successfully submitted. Click OK to check your Result";
    public static String testSubmitMessage = "You're about to submit the test. Hope you've performed well.Let's see what you have scored\n Best Of Luck";
    public static String tryAgainMessage = "Please Try again.";

    static {
        new ArrayList<Integer>() {
            {
                add(1);
                add(2);
                add(3);
                add(4);
                add(5);
                add(6);
                add(7);
                add(8);
                add(9);
                add(10);
            }
        };
    }

    // purpose value passed to the page's OnOptionSelection handler
    public static int selectionMode = 2;

    /**
     * Builds a read-only result page for a question with two options. Unlike the single- and
     * multiple-answer pages, the options have no click handler, so the page only shows state that
     * was decided in Java. Each option is an li whose value attribute holds its id; its class
     * (correctAns, wrongAns, skipAns or missedCorrectAns, all styled below) and its hint text come
     * from the caller. The question, option texts, hints and desc are appended as markup without
     * escaping, which lets them carry images and MathML.
     */
    public static String buildTwoOptionPage(int qCount, String qStr, int optId1, int optId2, String optionTxt1, String optionTxt2,
                                            String optionSelectClass1, String optionSelectClass2, String hintTxt1, String hintTxt2, String desc, int portNum) {
        StringBuilder builder = new StringBuilder("");
        // The stylesheet defines the colour classes that writeResultPage assigns. A class name
        // passed in that has no rule here leaves the option with the plain list style of a border
        // line and a purple letter badge.
        builder.append("<!DOCTYPE html>\n<html lang=\"en\">\n<head>\n<meta charset=\"UTF-8\">\n<meta http-equiv=\"X-UA-Compatible\" " +
                "content=\"IE=edge\">\n<meta name=\"viewport\" content=\"width=device-width, user-scalable=no\">\n" +
                "<style>\n body { background:#f9f9f9; padding:0; margin:0; box-sizing:border-box;}\n .optionBlock{ padding:0px;}\n" +
                ".ppContainer{ background-color:#ffffff; border-radius:4px; color:#000000;" +
                "font-family: 'arial'; font-size:16px;width:100%; float:left;}\n" +
                ".ppHead{cursor: pointer;padding:15px;font-size:14px;font-weight:bold;}\n" +
                ".ppHead p{margin:0;}\n" +
                ".ppContent .options{ list-style-type:none; padding:0; margin:0;}\n" +
                ".ppContent .options li{padding:20px 20px 40px 85px; border-top:1px solid #bc83a8; position: relative;}\n" +
                ".ppContent .options li p{margin:0; display:inline; }\n" +
                ".ppContent .options li .hints{ position:absolute; right:0; bottom:0;font-size: 8px;padding: 5px 10px;}\n" +

                ".ppContent .options li .indexen{ width:30px; height:30px;  text-align:center;" +
                " line-height:30px; border-radius:80%; color:#fff; position:absolute; left:40px; top:15px; background:#7a0852;}\n" +
                ".ppContent .options li.correctAns{ background-color:#a3b89d;border-top:1px solid #1b4e0c;}\n" +
                ".ppContent .options li.correctAns .indexen{background-color:#1b4e0c;}\n" +
                ".ppContent .options li.correctAns .hints{color:#081703;}\n" +
                ".ppContent .options li.wrongAns{ background-color:#f39db0;border-top:1px solid #E10C3B;}\n" +
                ".ppContent .options li.wrongAns .indexen{background-color:#E10C3B;}\n" +
                ".ppContent .options li.wrongAns .hints{color:#000000;}\n" +

                ".ppContent .options li.skipAns{ background-color:#c8cacb;border-top:1px solid #484a4c;}\n" +
                ".ppContent .options li.skipAns .indexen{background-color:#484a4c;}\n" +
                ".ppContent .options li.skipAns .hints{color:#484a4c;}\n" +

                ".ppContent .options li.missedCorrectAns{ background-color:#ffc799;" +
                "border-top:1px solid #994500;}\n.ppContent .options li.missedCorrectAns .indexen" +
                "{background-color:#994500;}\n.ppContent .options li.mis" +
                "sedCorrectAns .hints{color:#994500;}\n" +
                ".hide{ display:none;}\n" +
                ".explaination{padding: 15px; border-top: 1px solid #ccc; width:100%; box-sizing: border-box;}\n" +
                ".explainationContent{border: 1px solid #1b4e0c;padding: 15px;width:100%; box-sizing: border-box;}\n" +
                ".explaination h3{margin:0 0 10px 0;}\n" +
                ".explaination p{margin-top: 0; color: #7a0852; font-size: 15px; line-height: 20px;}\n" +
                ".attempt{margin-top: 15px;}\n" +
                ".attempt a{border-radius: 28px; border: 1px solid #bc83a8; " +
                "display: inline-block; color: #c1bbbb; text-decoration: none; font-size: 14px; font-weight:normal; " +
                " padding: 6px 13px;}.align-right{text-align:right}\n" +
                ".align-center{text-align:center}\n" +
                ".navBar{ margin-top:30px;}\n" +
                ".navBar input[type=submit]{display: block; padding: 11px; text-align: center; background: #0170c1; color: #fff; " +
                "width: 100%; border: 0; " +
                "  border-radius: 0 0 4px 4px;font-size: 17px; cursor:pointer;}\n" +
                ".disabled{pointer-events: none; opacity: .6;}\n" +

                "@media(max-width:480px){\n" +
                ".ppContent .options li{padding-left:60px;}\n" +
                ".ppContent .options li .indexen{left: 20px;}    \n");
        // Font rules for the question and option containers. TG1 and TG2 are the ids of the
        // option-text spans below, so renaming those spans means changing these selectors and the
        // jQuery strip selector as well.
        builder.append("#TG1{font-family:Arial;font-size:14px;}#TG2{font-family:Arial;font-size:14px;}");
        // Both script tags load from an HTTPS server on the loopback address, and portNum is their
        // only variable part. Maths rendering and every jQuery-based script on the page depend on
        // that server answering on that port when the page opens.
        builder.append("</style>\n" +
                "<script type=\"text/javascript\" src=\"https://127.0.0.1:");
        builder.append(portNum);
        // The MathJax.Hub.Config call is the body of the script element that loads MathJax.js,
        // which is where MathJax 2 reads inline configuration from. It turns off the maths context
        // menu.
        builder.append("/MathJax/MathJax.js\">\n" +
                "MathJax.Hub.Config({\n" +
                "\tshowMathMenu: false\n" +
                "\t\n" +
                "});</script>\n" +
                "<script src=\"https://127.0.0.1:");
        // jQuery has to load here, before the inline scripts that follow, because they call $ as
        // soon as they are parsed.
        builder.append(portNum);
        builder.append("/MathJax/jquery.js\"></script>\n" +

                "<script>\n" +
                "$(document).ready(function(){\n" +
                "\n\n");
        // On document ready, every element inside the description (TG00), the question (TG0) and
        // the option spans loses its class and style attributes, so formatting that comes with the
        // content cannot override this page's stylesheet. The selector must list every container
        // id the page creates; the two-option page lists TG1 and TG2.
        builder.append("$('#TG00, #TG0, #TG1, #TG2').find('*').each(function( index, element ) {\n");
        // Closes the strip loop, then scales each image so its longer side is at most 200 pixels,
        // keeping its shape. Example: a 400 by 100 image has ratio 4 and becomes 200 wide and 50
        // high; a 100 by 400 image becomes 50 wide and 200 high. A square image takes the last
        // branch, because neither side is greater than the other, and keeps its size.
        // OnImageSelection forwards a clicked image's src to AndroidMsg.UserSelectedAnImage; it is
        // the handler that addImageClickHandlers wires onto images.
        builder.append("  \n" +
                "   $(element).removeAttr(\"class\");\n" +
                "   $(element).removeAttr(\"style\");\n" +
                " });\n" +
                "});\n" +
                "$(document).ready(function(){\n" +

                " $( \"img\" ).each(function( index ) {\n" +
                "  var maxWidth = 200; // Max width for the image\n" +
                "  var maxHeight = 200;    // Max height for the image\n" +
                "  var ratio = 0;  // Used for aspect ratio\n" +
                "  var width = this.clientWidth;    // Current image width\n" +
                "  var height = this.clientHeight;  // Current image height\n" +
                "//console.log(\"width: \"+index+\" :\" +width);\n" +
                "//console.log(\"height: \"+index+\" :\"+height);\n" +

                "  if (width > maxWidth && width > height) {     \n" +
                "   ratio = width / height;\n" +
                "   $(this).attr(\"height\", maxWidth/ratio);\n" +
                "   $(this).attr(\"width\", maxWidth); // Set new width\n" +
                "  }else  if (height > maxHeight && height > width){     \n" +
                "   ratio = height / width;\n" +
                "   $(this).attr(\"width\", maxHeight/ratio);\n" +
                "   $(this).attr(\"height\", maxHeight);\n" +
                "  }else {\n" +
                "   $(this).attr(\"width\", width);\n" +
                "   $(this).attr(\"height\", height);\n" +
                "  }\n" +
                "    //$(this).attr(\"width\",\"50px\");  \n" +
                "//console.log(\"widthaf: \"+index+\" :\" +$(this).attr(\"width\"));\n" +
                "//console.log(\"heightaf: \"+index+\" :\"+$(this).attr(\"height\"));    \n" +

                " });\n" +
                "});" +

                "</script>\n" +

                "<script>\n" +
                "$(document).ready(function(){\n" +
                "$(\".ppHead\") });\n" +
                "</script>\n" +

                "<script>\n" +
                "function OnImageSelection(img_path){\n " +
                " AndroidMsg.UserSelectedAnImage(img_path); \n }\n" +
                "</script>\n" +
                "</head>\n" +
                "\n" +
                "<div class=\"optionBlock\">\n  <div class=\"ppContainer\">\n" +
                "    <div class=\"ppHead\">Q");
        // qCount counts from zero, so question index 0 is labelled Q1.
        builder.append(qCount + 1);
        builder.append(".  <div id=TG0>");
        // qStr goes in as markup. writeResultPage has already added image click handlers to it if
        // it held images.
        builder.append(qStr);

        // The first option is li opt11 with badge A. optionSelectClass1 becomes the li's class,
        // which sets its background and badge colour from the stylesheet; an empty class gives the
        // default look.
        builder.append("</div>    </div>\n" +
                "    <div class=\"ppContent\">\n" +
                "      <ul class=\"options\">\n" +
                "").append("<li id=\"opt11\" value=\"");
        builder.append(optId1);
        builder.append("\" class=\"");
        builder.append(optionSelectClass1);
        builder.append("\"><span class=\"indexen\">A</span><span id=TG1>");
        builder.append(optionTxt1);
        builder.append("</span>\n" +
                "<div class=\"hints\"><span id=\"opt1R1\">");
        // hintTxt1 may contain a br tag, as the skipped hint does, so it is inserted as markup
        // into the small hint box at the option's lower right corner.
        builder.append(hintTxt1);
        builder.append("</span></div>\n" +
                "</li>\n" +
                "<li  id=\"opt21\"  value=\"");
        // The second option is li opt21 with badge B, built the same way from the second id, text,
        // class and hint.
        builder.append(optId2);
        builder.append("\" class=\"");
        builder.append(optionSelectClass2);
        builder.append("\"><span class=\"indexen\">B</span><span id=TG2>");
        builder.append(optionTxt2);
        builder.append("</span>\n" +
                "<div class=\"hints\"><span id=\"opt2R1\">");
        builder.append(hintTxt2);
        // The list is followed by a hidden submit bar, an empty hidden input and a hidden
        // explanation box, all with fixed ids ending in 1. They carry no question data, and no
        // script on this page unhides them.
        builder.append("</span></li>\n" +
                "      </ul>\n" +
                "       <div class=\"navBar hide\" id=\"submitId1\"><input type=\"submit\" class=\"disabled\" " +
                "id=\"allValue1\" onClick=\"checkCorrectAnsFinal(1)\"  value=\"Submit\"></div>\n" +
                "       <input type=\"hidden\" id=\"fvalue1\">\n" +
                "      <div class=\"explaination hide\" id=\"descId1\" >\n" +
        "      </div>\n" +
        "      </div>\n" +
        "    </div>\n" +
        "  </div>\n" +
        "  \n" +
        "  <div class=\"ppContainer\">\n" +
        "<div class=\"ppHead\"><div id=TG00>");
        // desc goes into its own container under the options, with no hiding class, so the
        // explanation is visible as soon as the result page opens. The strip script above also
        // clears class and style inside it.
        builder.append(desc);
        builder.append("</div></div>\n" +
                "</div>\n</html>\n");

        return builder.toString();
    }

    /**
     * The same result page as buildTwoOptionPage with a third option, li opt31 with badge C and
     * text span TG3. Arguments are grouped by kind (three ids, three texts, three classes, three
     * hints) and must be passed in A, B, C order, because each value's letter is fixed by its
     * position.
     */
    public static String buildThreeOptionPage(int qCount, String qStr, int optId1, int optId2, int optId3, String optionTxt1, String optionTxt2,
                                              String optionTxt3, String optionSelectClass1, String optionSelectClass2, String optionSelectClass3,
                                              String hintTxt1, String hintTxt2, String hintTxt3, String desc, int portNum) {
        StringBuilder htmlStr = new StringBuilder("<!DOCTYPE html>\n<html lang=\"en\">\n<head>\n<meta charset=\"UTF-8\">\n<meta http-equiv=\"X-UA-Compatible\" " +
                "content=\"IE=edge\">\n<meta name=\"viewport\" content=\"width=device-width, user-scalable=no\">\n" +
                "<style>\n body { background:#f9f9f9; padding:0; margin:0; box-sizing:border-box;}\n .optionBlock{ padding:0px;}\n" +
                ".ppContainer{ background-color:#ffffff; border-radius:4px; color:#000000;" +
                "font-family: 'arial'; font-size:16px;width:100%; float:left;}\n" +
                ".ppHead{cursor: pointer;padding:15px;font-size:14px;font-weight:bold;}\n" +
                ".ppHead p{margin:0;}\n" +
                ".ppContent .options{ list-style-type:none; padding:0; margin:0;}\n" +
                ".ppContent .options li{padding:20px 20px 40px 85px; border-top:1px solid #bc83a8; position: relative;}\n" +
                ".ppContent .options li p{margin:0; display:inline; }\n" +
                ".ppContent .options li .hints{ position:absolute; right:0; bottom:0;padding: 5px 10px; font-size: 8px;}\n" +

                ".ppContent .options li .indexen{ width:30px; height:30px;  text-align:center;" +
                " line-height:30px; border-radius:80%; color:#fff; position:absolute; left:40px; top:15px; background:#7a0852;}\n" +
                ".ppContent .options li.correctAns{ background-color:#a3b89d;border-top:1px solid #1b4e0c;}\n" +
                ".ppContent .options li.correctAns .indexen{background-color:#1b4e0c;}\n" +
                ".ppContent .options li.correctAns .hints{color:#081703;}\n" +

                ".ppContent .options li.wrongAns{ background-color:#f39db0;border-top:1px solid #E10C3B;}\n" +
                ".ppContent .options li.wrongAns .indexen{background-color:#E10C3B;}\n" +
                ".ppContent .options li.wrongAns .hints{color:#000000;}\n" +

                ".ppContent .options li.skipAns{ background-color:#c8cacb;border-top:1px solid #484a4c;}\n" +
                ".ppContent .options li.skipAns .indexen{background-color:#484a4c;}\n" +
                ".ppContent .options li.skipAns .hints{color:#484a4c;}\n" +
                ".ppContent .options li.missedCorrectAns{ background-color:#ffc799;" +
                "border-top:1px solid #994500;}\n" +
                ".ppContent .options li.missedCorrectAns .indexen" +
                "{background-color:#994500;}\n.ppContent .options li.mis" +
                "sedCorrectAns .hints{color:#994500;}\n" +
                ".hide{ display:none;}\n" +
                ".explaination{padding: 15px; border-top: 1px solid #ccc; width:100%; box-sizing: border-box;}\n" +
                ".explainationContent{border: 1px solid #1b4e0c;padding: 15px;width:100%; box-sizing: border-box;}\n" +
                ".explaination h3{margin:0 0 10px 0;}\n" +
                ".explaination p{margin-top: 0; color: #7a0852; font-size: 15px; line-height: 20px;}\n" +
                ".attempt{margin-top: 15px;}\n" +
                ".attempt a{border-radius: 28px; border: 1px solid #bc83a8; " +
                "display: inline-block; color: #c1bbbb; text-decoration: none; font-size: 14px; font-weight:normal; " +
                " padding: 6px 13px;}.align-right{text-align:right}\n" +
                ".align-center{text-align:center}\n" +
                ".navBar{ margin-top:30px;}\n" +
                ".navBar input[type=submit]{display: block; padding: 11px; text-align: center; background: #0170c1; color: #fff; " +
                "width: 100%; border: 0; " +
                "  border-radius: 0 0 4px 4px;font-size: 17px; cursor:pointer;}\n" +
                ".disabled{pointer-events: none; opacity: .6;}\n" +

                "@media(max-width:480px){\n" +
                ".ppContent .options li{padding-left:60px;}\n" +
                ".ppContent .options li .indexen{left: 20px;}    \n");
        // Font rules for option spans TG1 to TG4. This page creates spans up to TG3.
        htmlStr.append("#TG1{font-family:Arial;font-size:14px;}#TG2{font-family:Arial;font-size:14px;}" +
                "#TG3{font-family:Arial;font-size:14px;}#TG4{font-family:Arial;font-size:14px;}");
        htmlStr.append("</style>\n" +
                "<script type=\"text/javascript\" src=\"https://127.0.0.1:");
        htmlStr.append(portNum);
        htmlStr.append("/MathJax/MathJax.js\">\n" +
                "MathJax.Hub.Config({\n" +
                "\tshowMathMenu: false\n" +
                "\t\n" +
                "});</script>\n" +
                "<script src=\"https://127.0.0.1:");
        // The second script tag uses the same port, so both libraries must be served by one
        // server.
        htmlStr.append(portNum);
        htmlStr.append("/MathJax/jquery.js\"></script>\n" +

                "<script>\n" +
                "$(document).ready(function(){\n" +
                "\n\n");
        // Here the strip selector also names TG3, so the third option's content loses class and
        // style like the others.
        htmlStr.append("$('#TG00, #TG0, #TG1, #TG2, #TG3').find('*').each(function( index, element ) {\n");
        htmlStr.append("  \n" +
                "   $(element).removeAttr(\"class\");\n" +
                "   $(element).removeAttr(\"style\");\n" +
                " });\n" +
                "});\n" +
                "$(document).ready(function(){\n" +

                " $( \"img\" ).each(function( index ) {\n" +
                "  var maxWidth = 200; // Max width for the image\n" +
                "  var maxHeight = 200;    // Max height for the image\n" +
                "  var ratio = 0;  // Used for aspect ratio\n" +
                "  var width = this.clientWidth;    // Current image width\n" +
                "  var height = this.clientHeight;  // Current image height\n" +
                "//console.log(\"width: \"+index+\" :\" +width);\n" +
                "//console.log(\"height: \"+index+\" :\"+height);\n" +

                "  if (width > maxWidth && width > height) {     \n" +
                "   ratio = width / height;\n" +
                "   $(this).attr(\"height\", maxWidth/ratio);\n" +
                "   $(this).attr(\"width\", maxWidth); // Set new width\n" +
                "  }else  if (height > maxHeight && height > width){     \n" +
                "   ratio = height / width;\n" +
                "   $(this).attr(\"width\", maxHeight/ratio);\n" +
                "   $(this).attr(\"height\", maxHeight);\n" +
                "  }else {\n" +
                "   $(this).attr(\"width\", width);\n" +
                "   $(this).attr(\"height\", height);\n" +
                "  }\n" +
                "    //$(this).attr(\"width\",\"50px\");  \n" +
                "//console.log(\"widthaf: \"+index+\" :\" +$(this).attr(\"width\"));\n" +
                "//console.log(\"heightaf: \"+index+\" :\"+$(this).attr(\"height\"));    \n" +

                " });\n" +
                "});" +

                "</script>\n" +

                "<script>\n" +
                "$(document).ready(function(){\n" +
                "$(\".ppHead\") });\n" +
                "</script>\n" +
                "<script>\n" +
                "function OnImageSelection(img_path){\n " +
                " AndroidMsg.UserSelectedAnImage(img_path); \n }\n" +
                "</script>\n" +
                "</head>\n" +
                "\n" +
                "<div class=\"optionBlock\">\n  <div class=\"ppContainer\">\n" +
                "    <div class=\"ppHead\">Q");
        // The number is appended as an int, so qCount 4 shows as Q5.
        htmlStr.append(qCount + 1);
        htmlStr.append(".  <div id=TG0>");
        htmlStr.append(qStr);

        htmlStr.append("</div>    </div>\n" +
                "    <div class=\"ppContent\">\n" +
                "      <ul class=\"options\">\n" +
                "").append("<li id=\"opt11\" value=\"");
        htmlStr.append(optId1);
        htmlStr.append("\" class=\"");
        htmlStr.append(optionSelectClass1);
        htmlStr.append("\"><span class=\"indexen\">A</span><span id=TG1>");
        htmlStr.append(optionTxt1);
        htmlStr.append("</span>\n" +
                "<div class=\"hints\"><span id=\"opt1R1\">");
        htmlStr.append(hintTxt1);
        htmlStr.append("</span></div>\n" +
                "</li>\n" +

                "<li  id=\"opt21\"  value=\"");
        htmlStr.append(optId2);

        htmlStr.append("\" class=\"");
        htmlStr.append(optionSelectClass2);
        htmlStr.append("\"><span class=\"indexen\">B</span><span id=TG2>");
        htmlStr.append(optionTxt2);
        htmlStr.append("</span>\n" +
                "<div class=\"hints\"><span id=\"opt2R1\">");
        htmlStr.append(hintTxt2);
        htmlStr.append("</span></li>\n" +

                "<li id=\"opt31\" value=\"");
        // The third option's value is optId3 and its class is optionSelectClass3. writeResultPage
        // leaves that class empty when the option was neither right nor chosen, which gives the
        // default list style.
        htmlStr.append(optId3);
        htmlStr.append("\" class=\"");
        htmlStr.append(optionSelectClass3);
        htmlStr.append("\"><span class=\"indexen\">C</span><span id=TG3>");
        htmlStr.append(optionTxt3);
        htmlStr.append("</span>\n" +
                "<div class=\"hints\"><span id=\"opt3R1\">");
        htmlStr.append(hintTxt3);
        htmlStr.append("</span></li>\n" +
                "      </ul>\n" +
                "       <div class=\"navBar hide\" id=\"submitId1\"><input type=\"submit\" class=\"disabled\" " +
                "id=\"allValue1\" onClick=\"checkCorrectAnsFinal(1)\"  value=\"Submit\"></div>\n" +
                "       <input type=\"hidden\" id=\"fvalue1\">\n" +
                "      <div class=\"explaination hide\" id=\"descId1\" >\n" +
        "      </div>\n" +
        "      </div>\n" +
        "    </div>\n" +
        "  </div>\n" +
        "  \n" +
        "  <div class=\"ppContainer\">\n" +
        "<div class=\"ppHead\"><div id=TG00>");
        // The description sits below the options in a separate container, with the same layout as
        // on the two-option page.
        htmlStr.append(desc);
        htmlStr.append("</div></div>\n" +
                "</div>\n</html>\n");

        return htmlStr.toString();
    }

    /**
     * Result page for four options, A to D, in li opt11, opt21, opt31 and opt41. writeResultPage
     * picks it when the option list has exactly four entries. The parameter names differ from the
     * other two builders, but the order is the same: number, question, ids, texts, classes, hints,
     * description, port.
     */
    public static String buildFourOptionPage(int questionNo, String questionTxt, int optionId1, int optionId2,
                                             int optionId3, int optionId4, String optionTxt1,
                                             String optionTxt2, String optionTxt3,
                                             String optionTxt4, String optionSelectClass1,
                                             String optionSelectClass2, String optionSelectClass3,
                                             String optionSelectClass4, String hintTxt1,
                                             String hintTxt2, String hintTxt3, String hintTxt4, String desc, int portNum) {
        StringBuilder builder = new StringBuilder("<!DOCTYPE html>\n<html lang=\"en\">\n<head>\n" +
                "<meta charset=\"UTF-8\">\n<meta http-equiv=\"X-UA-Compatible\" " +
                "content=\"IE=edge\">\n<meta name=\"viewport\" content=\"width=device-width, user-scalable=no\">\n" +
                "<style>\n body { background:#f9f9f9; padding:0; margin:0; box-sizing:border-box;}\n .optionBlock{ padding:0px;}\n" +
                ".ppContainer{ background-color:#ffffff; border-radius:4px; color:#000000;" +
                "font-family: 'arial'; font-size:16px;width:100%; float:left;}\n" +
                ".ppHead{cursor: pointer;padding:15px;font-size:14px;font-weight:bold;}\n" +
                ".ppHead p{margin:0;}\n" +
                ".ppContent .options{ list-style-type:none; padding:0; margin:0;}\n" +
                ".ppContent .options li{padding:20px 20px 40px 85px; border-top:1px solid #bc83a8; position: relative;}\n" +
                ".ppContent .options li p{margin:0; display:inline; }\n" +
                ".ppContent .options li .hints{ position:absolute; right:0; bottom:0;font-size: 8px;padding: 5px 10px;}\n" +

                ".ppContent .options li .indexen{ width:30px; height:30px;  text-align:center;" +
                " line-height:30px; border-radius:80%; color:#fff; position:absolute; left:40px; top:15px; background:#7a0852;}\n" +
                ".ppContent .options li.correctAns{ background-color:#a3b89d;border-top:1px solid #1b4e0c;}\n" +
                ".ppContent .options li.correctAns .indexen{background-color:#1b4e0c;}\n" +
                ".ppContent .options li.correctAns .hints{color:#081703;}\n" +

                ".ppContent .options li.wrongAns{ background-color:#f39db0;border-top:1px solid #E10C3B;}\n" +
                ".ppContent .options li.wrongAns .indexen{background-color:#E10C3B;}\n" +
                ".ppContent .options li.wrongAns .hints{color:#000000;}\n" +

                ".ppContent .options li.skipAns{ background-color:#c8cacb;border-top:1px solid #484a4c;}\n" +
                ".ppContent .options li.skipAns .indexen{background-color:#484a4c;}\n" +
                ".ppContent .options li.skipAns .hints{color:#484a4c;}\n" +
                ".ppContent .options li.missedCorrectAns{ background-color:#ffc799;" +
                "border-top:1px solid #994500;}\n" +

                ".ppContent .options li.missedCorrectAns .indexen" +
                "{background-color:#994500;}\n.ppContent .options li.mis" +
                "sedCorrectAns .hints{color:#994500;}\n" +
                ".hide{ display:none;}\n" +
                ".explaination{padding: 15px; border-top: 1px solid #ccc; width:100%; box-sizing: border-box;}\n" +
                ".explainationContent{border: 1px solid #1b4e0c;padding: 15px;width:100%; box-sizing: border-box;}\n" +
                ".explaination h3{margin:0 0 10px 0;}\n" +
                ".explaination p{margin-top: 0; color: #7a0852; font-size: 15px; line-height: 20px;}\n" +
                ".attempt{margin-top: 15px;}\n" +
                ".attempt a{border-radius: 28px; border: 1px solid #bc83a8; " +
                "display: inline-block; color: #c1bbbb; text-decoration: none; font-size: 14px; font-weight:normal; " +
                " padding: 6px 13px;}.align-right{text-align:right}\n" +
                ".align-center{text-align:center}\n" +
                ".navBar{ margin-top:30px;}\n" +
                ".navBar input[type=submit]{display: block; padding: 11px; text-align: center; background: #0170c1; color: #fff; " +
                "width: 100%; border: 0; " +
                "  border-radius: 0 0 4px 4px;font-size: 17px; cursor:pointer;}\n" +
                ".disabled{pointer-events: none; opacity: .6;}\n" +

                "@media(max-width:480px){\n" +
                ".ppContent .options li{padding-left:60px;}\n" +
                ".ppContent .options li .indexen{left: 20px;}    \n");
        // The four span font rules match the four option spans this page creates.
        builder.append("#TG1{font-family:Arial;font-size:14px;}#TG2{font-family:Arial;font-size:14px;}" +
                "#TG3{font-family:Arial;font-size:14px;}#TG4{font-family:Arial;font-size:14px;}");
        builder.append("</style>\n" +
                "<script type=\"text/javascript\" src=\"https://127.0.0.1:");
        builder.append(portNum);
        builder.append("/MathJax/MathJax.js\">\n" +
                "MathJax.Hub.Config({\n" +
                "\tshowMathMenu: false\n" +
                "\t\n" +
                "});</script>\n" +
                "<script src=\"https://127.0.0.1:");
        builder.append(portNum);
        builder.append("/MathJax/jquery.js\"></script>\n" +

                "<script>\n" +
                "$(document).ready(function(){\n" +
                "\n\n");
        // The strip selector lists TG4 as well, so all four option texts, the question and the
        // description lose their inline formatting.
        builder.append("$('#TG00, #TG0, #TG1, #TG2, #TG3, #TG4').find('*').each(function( index, element ) {\n");
        builder.append("  \n" +
                "   $(element).removeAttr(\"class\");\n" +
                "   $(element).removeAttr(\"style\");\n" +
                " });\n" +
                "});\n" +
                "$(document).ready(function(){\n" +

                " $( \"img\" ).each(function( index ) {\n" +
                "  var maxWidth = 200; // Max width for the image\n" +
                "  var maxHeight = 200;    // Max height for the image\n" +
                "  var ratio = 0;  // Used for aspect ratio\n" +
                "  var width = this.clientWidth;    // Current image width\n" +
                "  var height = this.clientHeight;  // Current image height\n" +
                "//console.log(\"width: \"+index+\" :\" +width);\n" +
                "//console.log(\"height: \"+index+\" :\"+height);\n" +

                "  if (width > maxWidth && width > height) {     \n" +
                "   ratio = width / height;\n" +
                "   $(this).attr(\"height\", maxWidth/ratio);\n" +
                "   $(this).attr(\"width\", maxWidth); // Set new width\n" +
                "  }else  if (height > maxHeight && height > width){     \n" +
                "   ratio = height / width;\n" +
                "   $(this).attr(\"width\", maxHeight/ratio);\n" +
                "   $(this).attr(\"height\", maxHeight);\n" +
                "  }else {\n" +
                "   $(this).attr(\"width\", width);\n" +
                "   $(this).attr(\"height\", height);\n" +
                "  }\n" +
                "    //$(this).attr(\"width\",\"50px\");  \n" +
                "//console.log(\"widthaf: \"+index+\" :\" +$(this).attr(\"width\"));\n" +
                "//console.log(\"heightaf: \"+index+\" :\"+$(this).attr(\"height\"));    \n" +

                " });\n" +
                "});" +

                "</script>\n" +

                "<script>\n" +
                "$(document).ready(function(){\n" +
                "$(\".ppHead\") });\n" +
                "</script>\n" +
                "<script>\n" +
                "function OnImageSelection(img_path){\n " +
                " AndroidMsg.UserSelectedAnImage(img_path); \n }\n" +
                "</script>\n" +
                "</head>\n" +
                "\n" +
                "<div class=\"optionBlock\">\n  <div class=\"ppContainer\">\n" +
                "    <div class=\"ppHead\">Q");
        // questionNo is zero-based like qCount in the other builders; the label shows questionNo
        // plus one.
        builder.append(questionNo + 1);
        builder.append(".  <div id=TG0>");
        builder.append(questionTxt);

        builder.append("</div>    </div>\n" +
                "    <div class=\"ppContent\">\n" +
                "      <ul class=\"options\">\n" +
                "").append("<li id=\"opt11\" value=\"");
        builder.append(optionId1);
        builder.append("\" class=\"");
        builder.append(optionSelectClass1);
        builder.append("\"><span class=\"indexen\">A</span><span id=TG1>");
        builder.append(optionTxt1);
        builder.append("</span>\n" +
                "<div class=\"hints\"><span id=\"opt1R1\">");
        builder.append(hintTxt1);
        builder.append("</span></div>\n" +
                "</li>\n" +

                "<li  id=\"opt21\"  value=\"");
        builder.append(optionId2);
        builder.append("\" class=\"");
        builder.append(optionSelectClass2);
        builder.append("\"><span class=\"indexen\">B</span><span id=TG2>");
        builder.append(optionTxt2);
        builder.append("</span>\n" +
                "<div class=\"hints\"><span id=\"opt2R1\">");
        builder.append(hintTxt2);
        builder.append("</span></li>\n" +

                "<li id=\"opt31\" value=\"");
        builder.append(optionId3);
        builder.append("\" class=\"");
        builder.append(optionSelectClass3);
        builder.append("\"><span class=\"indexen\">C</span><span id=TG3>");
        builder.append(optionTxt3);
        builder.append("</span>\n" +
                "<div class=\"hints\"><span id=\"opt3R1\">");
        builder.append(hintTxt3);
        builder.append("</span></li>\n" +

                "<li  id=\"opt41\" value=\"");
        // The fourth option is li opt41 with badge D; its value, class, text and hint come from
        // the fourth argument of each group.
        builder.append(optionId4);
        builder.append("\" class=\"");
        builder.append(optionSelectClass4);
        builder.append("\"><span class=\"indexen\">D</span><span id=TG4>");
        builder.append(optionTxt4);
        builder.append("</span>\n" +
                "<div class=\"hints\"><span id=\"opt4R1\">");
        builder.append(hintTxt4);
        builder.append("</span></li>\n" +
                "      </ul>\n" +
                "       <div class=\"navBar hide\" id=\"submitId1\"><input type=\"submit\" class=\"disabled\" " +
                "id=\"allValue1\" onClick=\"checkCorrectAnsFinal(1)\"  value=\"Submit\"></div>\n" +
                "       <input type=\"hidden\" id=\"fvalue1\">\n" +
                "      <div class=\"explaination hide\" id=\"descId1\" >\n" +
        "      </div>\n" +
        "      </div>\n" +
        "    </div>\n" +
        "  </div>\n" +
        "  \n" +
        "  <div class=\"ppContainer\">\n" +
        "<div class=\"ppHead\"><div id=TG00>");
        // desc closes the page in its own container, visible from the start.
        builder.append(desc);
        builder.append("</div></div>\n" +
                "</div>\n</html>\n");

        return builder.toString();
    }

    /**
     * Builds the interactive page for a question with one right answer. Option A is written
     * inline; the B to D items, their CSS and most of the per-option JavaScript come from
     * getPageFragment, which reads its values from ansHashMap by number, so the keys filled here
     * must match the ones each fragment case reads. optionSelectClass, optionRightClass and
     * optionWrongClass are element ids such as opt21, opt2R1 and opt2W1; the body's onLoad passes
     * them on to restore an earlier choice. optionCount should be 2, 3 or 4, because other values
     * give empty fragments.
     */
    public static String buildSingleAnswerPage(int questionCount, String questionText, int optionId1, int optionId2,
                                               int optionId3, int optionId4, int correctId, String optionText1,
                                               String optionText2, String optionText3, String optionText4, int selectionMode,
                                               String optionSelectClass, String optionRightClass, String optionWrongClass,
                                               int attemptStatus, int port, int optionCount) {
        // Keys used by the fragments: 1 is the getOptionScript purpose, 2 the question index, 3 to
        // 5 the ids of options B to D, 6 the right option id, 7 to 9 the texts of options B to D,
        // and 10 the click purpose. All values are strings made with plus an empty string, so a
        // null option text is stored as the text null.
        HashMap<Integer, String> ansHashMap = new HashMap<>();
        // The value 0 makes every click script for B to D the exclusive kind, where picking one
        // option clears the others. It is the same kind that getOptionScript(1, 0, ...) writes for
        // option A below.
        ansHashMap.put(1, "0");
        ansHashMap.put(2, questionCount + "");
        ansHashMap.put(3, optionId2 + "");
        ansHashMap.put(4, optionId3 + "");
        ansHashMap.put(5, optionId4 + "");
        ansHashMap.put(6, correctId + "");
        ansHashMap.put(7, optionText2 + "");
        ansHashMap.put(8, optionText3 + "");
        ansHashMap.put(9, optionText4 + "");
        // Key 10 fills the last OnOptionSelection argument of options B to D. Option A gets the
        // same value appended directly, so every option shares one click purpose.
        ansHashMap.put(10, selectionMode + "");

        StringBuilder htmlStrBuilder = new StringBuilder();
        // This stylesheet adds hover and focus colours and a selectedAns class, which the click
        // scripts add to the chosen li. It has no skipAns or missedCorrectAns rules, because
        // writeResultPage assigns those classes only to result pages.
        htmlStrBuilder.append("<!DOCTYPE html>\n<html lang=\"en\">\n<head>\n<meta charset=\"UTF-8\">\n" +
                "<meta http-equiv=\"X-UA-Compatible\" " +
                "content=\"IE=edge\">\n<meta name=\"viewport\" content=\"width=device-width, user-scalable=no\">\n" +
                "<style>\n body { background:#f9f9f9; padding:0; margin:0; box-sizing:border-box;}\n .optionBlock{ padding:0px;}\n" +
                ".ppContainer{ background-color:#ffffff; border-radius:4px; color:#000000;" +
                "font-family: 'arial'; font-size:16px;width:100%; float:left;}\n" +
                ".ppHead{cursor: pointer;padding:15px;font-size:14px;font-weight:bold;}\n" +
                ".ppHead p{margin:0;}\n" +
                ".ppContent .options{ list-style-type:none; padding:0; margin:0;}\n" +
                ".ppContent .options li{padding:20px 20px 20px 85px; border-top:1px solid #bc83a8; position: relative;}\n" +
                ".ppContent .options li p{margin:0; display:inline; }\n" +
                ".ppContent .options li .hints{ position:absolute; right:0; bottom:0;font-size: 8px;padding: 5px 10px;}\n" +

                ".ppContent .options li .indexen{ width:30px; height:30px;  text-align:center;" +
                " line-height:30px; border-radius:80%; color:#fff; position:absolute; left:40px; top:15px; background:#7a0852;}\n" +
                ".ppContent .options li:hover,.ppContent .options li:focus{ background-color:#ffffff;border-top:1px solid " +
                "#143183;}\n" +
                ".ppContent .options li:hover .indexen,.ppContent .options li:focus .indexen{background-color:#081334;}\n" +
                ".ppContent .options li.correctAns{ background-color:#a3b89d;border-top:1px solid #1b4e0c;}\n" +
                ".ppContent .options li.correctAns .indexen{background-color:#1b4e0c;}\n" +
                ".ppContent .options li.correctAns .hints{color:#081703;}\n" +
                ".ppContent .options li.wrongAns{ background-color:#f39db0;border-top:1px solid #E10C3B;}\n" +
                ".ppContent .options li.wrongAns .indexen{background-color:#E10C3B;}\n" +
                ".ppContent .options li.wrongAns .hints{color:#000000;}\n" +
                ".ppContent .options li.selectedAns{ background-color:#8998c1;border-top:1px solid #143183;}\n" +
                ".ppContent .options li.selectedAns .indexen{background-color:#143183;}\n" +
                ".ppContent .options li.selectedAns .hints{color:#081334;}\n" +
                ".hide{ display:none;}\n" +
                ".explaination{padding: 15px; border-top: 1px solid #ccc; width:100%; box-sizing: border-box;}\n" +
                ".explainationContent{border: 1px solid #1b4e0c;padding: 15px;width:100%; box-sizing: border-box;}\n" +
                ".explaination h3{margin:0 0 10px 0;}\n" +
                ".explaination p{margin-top: 0; color: #7a0852; font-size: 15px; line-height: 20px;}\n" +
                ".attempt{margin-top: 15px;}\n" +
                ".attempt a{border-radius: 28px; border: 1px solid #bc83a8; " +
                "display: inline-block; color: #c1bbbb; text-decoration: none; font-size: 14px; font-weight:normal; " +
                " padding: 6px 13px;}.align-right{text-align:right}\n" +
                ".align-center{text-align:center}\n" +
                ".navBar{ margin-top:30px;}\n" +
                ".navBar input[type=submit]{display: block; padding: 11px; text-align: center; background: #0170c1; color: #fff; " +
                "width: 100%; border: 0; " +
                "  border-radius: 0 0 4px 4px;font-size: 17px; cursor:pointer;}\n" +
                ".disabled{pointer-events: none; opacity: .6;}\n" +

                "@media(max-width:480px){\n" +
                ".ppContent .options li{padding-left:60px;}\n" +
                ".ppContent .options li .indexen{left: 20px;}    \n" +
                "#TG1{font-family:Arial;font-size:14px;}");
        // Adds font rules for the option spans after A, as many as optionCount calls for.
        htmlStrBuilder.append(getPageFragment(0, optionCount, ansHashMap));
        htmlStrBuilder.append("</style>\n" +
                "<script type=\"text/javascript\" src=\"https://127.0.0.1:");
        htmlStrBuilder.append(port);
        htmlStrBuilder.append("/MathJax/MathJax.js\">\n" +
                "MathJax.Hub.Config({\n" +
                "\tshowMathMenu: false\n" +
                "\t\n" +
                "});</script>\n" +
                "<script src=\"https://127.0.0.1:");
        htmlStrBuilder.append(port);
        htmlStrBuilder.append("/MathJax/jquery.js\"></script>\n" +

                "<script>\n" +
                "$(document).ready(function(){\n" +
                "\n" +
                "\n" +
                "");
        // The fragment opens the jQuery strip loop, and the literal that follows supplies its body
        // and closing braces, so the two only make valid script together. A count outside 2 to 4
        // gives an empty fragment, and the closing lines that follow are then left without their
        // opening.
        htmlStrBuilder.append(getPageFragment(1, optionCount, ansHashMap));
        // The rest of the head script defines OnOptionSelection. With purpose 1 it reveals the
        // outcome: it unhides the explanation box and marks the clicked li correctAns or wrongAns.
        // On a wrong pick it also writes Your Answer into the clicked option's W span, plays the
        // element with id audioworng and labels the right option You Missed; then it disables
        // every option. With purpose 2 it only highlights the choice through getOptionScript. In
        // both cases it ends by calling AndroidMsg.GetUserSelection with the index, clicked id,
        // right id, 0 and checkuncheckstatus.
        htmlStrBuilder.append("  \n" +
                "   $(element).removeAttr(\"class\");\n" +
                "   $(element).removeAttr(\"style\");\n" +
                " });\n" +
                "});\n" +
                "$(document).ready(function(){\n" +

                " $( \"img\" ).each(function( index ) {\n" +
                "  var maxWidth = 200; // Max width for the image\n" +
                "  var maxHeight = 200;    // Max height for the image\n" +
                "  var ratio = 0;  // Used for aspect ratio\n" +
                "  var width = this.clientWidth;    // Current image width\n" +
                "  var height = this.clientHeight;  // Current image height\n" +
                "//console.log(\"width: \"+index+\" :\" +width);\n" +
                "//console.log(\"height: \"+index+\" :\"+height);\n" +

                "  if (width > maxWidth && width > height) {     \n" +
                "   ratio = width / height;\n" +
                "   $(this).attr(\"height\", maxWidth/ratio);\n" +
                "   $(this).attr(\"width\", maxWidth); // Set new width\n" +
                "  }else  if (height > maxHeight && height > width){     \n" +
                "   ratio = height / width;\n" +
                "   $(this).attr(\"width\", maxHeight/ratio);\n" +
                "   $(this).attr(\"height\", maxHeight);\n" +
                "  }else {\n" +
                "   $(this).attr(\"width\", width);\n" +
                "   $(this).attr(\"height\", height);\n" +
                "  }\n" +
                "    //$(this).attr(\"width\",\"50px\");  \n" +
                "//console.log(\"widthaf: \"+index+\" :\" +$(this).attr(\"width\"));\n" +
                "//console.log(\"heightaf: \"+index+\" :\"+$(this).attr(\"height\"));    \n" +

                " });\n" +
                "});" +

                "</script>\n" +
                "<script>\n" +
                "$(document).ready(function(){\n" +
                "$(\".ppHead\") });\n" +
                "</script>\n" +
                "<script>\n" +
                "\n" +
                "function OnOptionSelection(position,optionId,optionRightAnser,optId,optRId,optWId,qIds,purpose){\n" +
                "var checkuncheckstatus = 0;\n" +
                "  if(purpose == 1){\n" +
                "  \n" +
                "  \tvar mystring = document.getElementById(\"fvalue\"+qIds).value;\n" +
                "\n" +
                "  \tdocument.getElementById(\"descId\"+qIds).classList.remove(\"hide\");\n" +
                "  \tdocument.getElementById(\"submitId\"+qIds).classList.add(\"hide\");\n" +
                "\n" +
                "    if(optionId == optionRightAnser){\n" +
                "      document.getElementById(optRId).removeAttribute(\"class\");\n" +
                "      document.getElementById(optId).classList.add(\"correctAns\");\n" +
                "    }\n" +
                "    else{\n" +
                "        document.getElementById(optWId).removeAttribute(\"class\")\n" +
                "        document.getElementById(optId).classList.add(\"wrongAns\");\n" +
                "        var opt1= document.getElementById(\"opt1\"+qIds).value;\n" +
                "" + getPageFragment(2, optionCount, ansHashMap) + "\n" +
                "\n" +
                "        document.getElementById(optWId).innerHTML = 'Your Answer';\n" +
                "\n" +
                "        var audioworng = document.getElementById(\"audioworng\");\n" +
                "        audioworng.play();   \n" +
                "\n" +
                "        if(opt1 == optionRightAnser){\n" +
                "            document.getElementById(\"opt1R\"+qIds).removeAttribute(\"class\");\n" +
                "            document.getElementById(\"opt1\"+qIds).classList.add(\"correctAns\");\n" +
                "            document.getElementById('opt1R'+qIds).innerHTML = 'You Missed';\n" +
                "        }\n" +
                "" + getPageFragment(3, optionCount, ansHashMap) + "\n" +
                "    }\n" +
                "\n" +
                "    document.getElementById(\"opt1\"+qIds).classList.add(\"disabled\");\n" +
                "" + getPageFragment(4, optionCount, ansHashMap) + "    \n" +
                "  }\n" +
                "  else if(purpose == 2){\n" +
                "    if(optId==\"opt11\"){\n" +
                "" + getOptionScript(1, 0, optionCount) + "    }\n" +
                "" + getPageFragment(5, optionCount, ansHashMap) + "  }\n" +
                "  AndroidMsg.GetUserSelection(position,optionId, optionRightAnser, 0, checkuncheckstatus); \n }\n" +
                "function OnOptionSelected(position,optionId,optionRightAnser,optId,optRId,optWId,qIds,purpose){\n" +
                "  if(purpose == 1){\n" +
                "  \n" +
                "" + getPageFragment(6, optionCount, ansHashMap) + "  }\n" +
                " }\n" +
                "function OnImageSelection(img_path){\n " +
                " AndroidMsg.UserSelectedAnImage(img_path); \n }\n" +
                "</script>\n" +
                "</head>\n" +

                "<body onLoad=\"OnOptionSelected(");
        // onLoad calls OnOptionSelected with the three element ids and uses attemptStatus as its
        // purpose. When attemptStatus is 1, the restore script from fragment 6 runs. For example,
        // with optionSelectClass opt21 it hides the other hint spans, shows opt2R1 and adds
        // selectedAns to opt21. An empty id matches no branch and changes nothing.
        htmlStrBuilder.append(questionCount);
        htmlStrBuilder.append(",");
        htmlStrBuilder.append(optionId1);
        htmlStrBuilder.append(",");
        htmlStrBuilder.append(correctId);
        htmlStrBuilder.append(",'");
        htmlStrBuilder.append(optionSelectClass);
        htmlStrBuilder.append("','");
        htmlStrBuilder.append(optionRightClass);
        htmlStrBuilder.append("','");
        htmlStrBuilder.append(optionWrongClass);
        htmlStrBuilder.append("',1,");
        htmlStrBuilder.append(attemptStatus);
        htmlStrBuilder.append(");\">\n" +
                "<div class=\"optionBlock\">\n  <div class=\"ppContainer\">\n" +
                "    <div class=\"ppHead\">Q");
        // The visible number is questionCount plus one, while position in every script call stays
        // zero-based.
        htmlStrBuilder.append(questionCount + 1);
        htmlStrBuilder.append(".  <div id=TG0>");
        htmlStrBuilder.append(questionText);

        htmlStrBuilder.append("</div>    </div>\n" +
                "    <div class=\"ppContent\">\n" +
                "      <ul class=\"options\">\n" +
                "        <li id=\"opt11\" onClick=\"OnOptionSelection(");
        // Option A's click passes the question index as position, its own id, the right id, its
        // three element ids, then 1 as the question slot that builds ids such as fvalue1 and
        // descId1, and last the click purpose.
        htmlStrBuilder.append(questionCount);
        htmlStrBuilder.append(",");
        htmlStrBuilder.append(optionId1);
        htmlStrBuilder.append(",");
        htmlStrBuilder.append(correctId);
        htmlStrBuilder.append(",'opt11','opt1R1','opt1W1',1,");
        // This is the method's selectionMode parameter, which hides the static field of the same
        // name. writeQuestionPage passes the static value in, so on that path the two are equal.
        htmlStrBuilder.append(selectionMode);
        htmlStrBuilder.append(")");
        htmlStrBuilder.append("\" value=\"");
        // The li value attribute holds the option id. The purpose-1 script reads it back through
        // the li's value property, which the DOM gives as an integer, and that fits because option
        // ids are ints.
        htmlStrBuilder.append(optionId1);
        htmlStrBuilder.append("\"><span class=\"indexen\">A</span><span id=TG1>");
        htmlStrBuilder.append(optionText1);
        // Both hint spans start with class hide. The scripts show a hint by removing its class
        // attribute, and the toggle script treats a hint whose class is exactly hide as an
        // unselected option.
        htmlStrBuilder.append("</span>\n" +
                "         <div class=\"hints\"><span id=\"opt1R1\" class=\"hide\">Your Answer</span><span id=\"opt1W1\" " +
                "class=\"hide\">You Missed</span></div>\n" +
                "        </li>\n" +

                "");
        // Adds the list items for options B onward, built from map keys 2 to 10.
        htmlStrBuilder.append(getPageFragment(7, optionCount, ansHashMap));
        // Unlike the result pages, this page has no description block after the options. The
        // hidden explanation box stays empty and is unhidden only on the purpose-1 path.
        htmlStrBuilder.append("      </ul>\n" +
                "       <div class=\"navBar hide\" id=\"submitId1\"><input type=\"submit\" class=\"disabled\" " +
                "id=\"allValue1\" onClick=\"checkCorrectAnsFinal(1)\"  value=\"Submit\"></div>\n" +
                "       <input type=\"hidden\" id=\"fvalue1\">\n" +
                "      <div class=\"explaination hide\" id=\"descId1\" >\n" +
        "      </div>\n" +
        "      </div>\n" +
        "    </div>\n" +
        "  </div>\n" +
        "  \n" +
        "</body></html>\n");

        return htmlStrBuilder.toString();
    }

    /**
     * Interactive page for a question with more than one right answer. It differs from
     * buildSingleAnswerPage in three places: key 1 of the map is 1, so every option gets the
     * toggle script; GetUserSelection receives 1 instead of 0; and a Multiple Answer Question note
     * follows the question text. correctOpt is a single right id, and the purpose-1 reveal path
     * compares clicks against that one value only.
     */
    public static String buildMultipleAnswerPage(int qNum, String qStr, int optId1, int optId2, int optId3, int optId4, int correctOpt,
                                                 String opt1, String opt2, String opt3,
                                                 String opt4, int selectionMode, String selClass,
                                                 String optRclass, String optWclass, int attemptStatus, int portNum, int optionCount)
    {
        HashMap<Integer, String> gOptionTempHashMap = new HashMap<>();
        // The value 1 selects the toggle script. A click on an unselected option selects it and
        // sets checkuncheckstatus to 1, a click on a selected option clears it and sets 2, and the
        // other options are left as they are.
        gOptionTempHashMap.put(1,"1");
        gOptionTempHashMap.put(2,qNum+"");
        gOptionTempHashMap.put(3,optId2+"");
        gOptionTempHashMap.put(4,optId3+"");
        gOptionTempHashMap.put(5,optId4+"");
        gOptionTempHashMap.put(6,correctOpt+"");
        gOptionTempHashMap.put(7,opt2+"");
        gOptionTempHashMap.put(8,opt3+"");
        gOptionTempHashMap.put(9,opt4+"");
        gOptionTempHashMap.put(10,selectionMode +"");

        StringBuilder optionStrBuilder = new StringBuilder();
        optionStrBuilder.append("<!DOCTYPE html>\n<html lang=\"en\">\n<head>\n<meta charset=\"UTF-8\">\n" +
                "<meta http-equiv=\"X-UA-Compatible\" " +
                "content=\"IE=edge\">\n<meta name=\"viewport\" content=\"width=device-width, user-scalable=no\">\n" +
                "<style>\n body { background:#f9f9f9; padding:0; margin:0; box-sizing:border-box;}\n .optionBlock{ padding:0px;}\n" +
                ".ppContainer{ background-color:#ffffff; border-radius:4px; color:#000000;" +
                "font-family: 'arial'; font-size:16px;width:100%; float:left;}\n" +
                ".ppHead{cursor: pointer;padding:15px;font-size:14px;font-weight:bold;}\n" +
                ".ppHead p{margin:0;}\n" +
                ".ppContent .options{ list-style-type:none; padding:0; margin:0;}\n" +
                ".ppContent .options li{padding:20px 20px 20px 85px; border-top:1px solid #bc83a8; position: relative;}\n" +
                ".ppContent .options li p{margin:0; display:inline; }\n" +
                ".ppContent .options li .hints{ position:absolute; right:0; bottom:0;font-size: 8px;padding: 5px 10px;}\n" +

                ".ppContent .options li .indexen{ width:30px; height:30px;  text-align:center;" +
                " line-height:30px; border-radius:80%; color:#fff; position:absolute; left:40px; top:15px; background:#7a0852;}\n" +
                ".ppContent .options li:hover,.ppContent .options li:focus{ background-color:#ffffff;border-top:1px solid " +
                "#143183;}\n" +
                ".ppContent .options li:hover .indexen,.ppContent .options li:focus .indexen{background-color:#081334;}\n" +
                ".ppContent .options li.correctAns{ background-color:#a3b89d;border-top:1px solid #1b4e0c;}\n" +
                ".ppContent .options li.correctAns .indexen{background-color:#1b4e0c;}\n" +
                ".ppContent .options li.correctAns .hints{color:#081703;}\n" +
                ".ppContent .options li.wrongAns{ background-color:#f39db0;border-top:1px solid #E10C3B;}\n" +
                ".ppContent .options li.wrongAns .indexen{background-color:#E10C3B;}\n" +
                ".ppContent .options li.wrongAns .hints{color:#000000;}\n" +
                ".ppContent .options li.selectedAns{ background-color:#8998c1;border-top:1px solid #143183;}\n" +
                ".ppContent .options li.selectedAns .indexen{background-color:#143183;}\n" +
                ".ppContent .options li.selectedAns .hints{color:#081334;}\n" +
                ".hide{ display:none;}\n" +
                ".explaination{padding: 15px; border-top: 1px solid #ccc; width:100%; box-sizing: border-box;}\n" +
                ".explainationContent{border: 1px solid #1b4e0c;padding: 15px;width:100%; box-sizing: border-box;}\n" +
                ".explaination h3{margin:0 0 10px 0;}\n" +
                ".explaination p{margin-top: 0; color: #7a0852; font-size: 15px; line-height: 20px;}\n" +
                ".attempt{margin-top: 15px;}\n" +
                ".attempt a{border-radius: 28px; border: 1px solid #bc83a8; " +
                "display: inline-block; color: #c1bbbb; text-decoration: none; font-size: 14px; font-weight:normal; " +
                " padding: 6px 13px;}.align-right{text-align:right}\n" +
                ".align-center{text-align:center}\n" +
                ".navBar{ margin-top:30px;}\n" +
                ".navBar input[type=submit]{display: block; padding: 11px; text-align: center; background: #0170c1; color: #fff; " +
                "width: 100%; border: 0; " +
                "  border-radius: 0 0 4px 4px;font-size: 17px; cursor:pointer;}\n" +
                ".disabled{pointer-events: none; opacity: .6;}\n" +

                "@media(max-width:480px){\n" +
                ".ppContent .options li{padding-left:60px;}\n" +
                ".ppContent .options li .indexen{left: 20px;}    \n" +
                "#TG1{font-family:Arial;font-size:14px;}");

        optionStrBuilder.append(getPageFragment(0,optionCount,gOptionTempHashMap));
        optionStrBuilder.append("</style>\n" +
                "<script type=\"text/javascript\" src=\"https://127.0.0.1:");
        optionStrBuilder.append(portNum);
        optionStrBuilder.append("/MathJax/MathJax.js\">\n" +
                "MathJax.Hub.Config({\n" +
                "\tshowMathMenu: false\n" +
                "\t\n" +
                "});</script>\n" +
                "<script src=\"https://127.0.0.1:");
        optionStrBuilder.append(portNum);
        optionStrBuilder.append("/MathJax/jquery.js\"></script>\n" +

                "<script>\n" +
                "$(document).ready(function(){\n" +
                "\n" +
                "\n" +
                "");
        optionStrBuilder.append(getPageFragment(1,optionCount,gOptionTempHashMap));
        // Same head script as the single-answer page. Option A uses the toggle script, and the
        // fourth argument of GetUserSelection is 1, so the host receives 1 rather than 0 for
        // clicks on this page.
        optionStrBuilder.append("  \n" +
                "   $(element).removeAttr(\"class\");\n" +
                "   $(element).removeAttr(\"style\");\n" +
                " });\n" +
                "});\n" +
                "$(document).ready(function(){\n" +

                " $( \"img\" ).each(function( index ) {\n" +
                "  var maxWidth = 200; // Max width for the image\n" +
                "  var maxHeight = 200;    // Max height for the image\n" +
                "  var ratio = 0;  // Used for aspect ratio\n" +
                "  var width = this.clientWidth;    // Current image width\n" +
                "  var height = this.clientHeight;  // Current image height\n" +
                "//console.log(\"width: \"+index+\" :\" +width);\n" +
                "//console.log(\"height: \"+index+\" :\"+height);\n" +

                "  if (width > maxWidth && width > height) {     \n" +
                "   ratio = width / height;\n" +
                "   $(this).attr(\"height\", maxWidth/ratio);\n" +
                "   $(this).attr(\"width\", maxWidth); // Set new width\n" +
                "  }else  if (height > maxHeight && height > width){     \n" +
                "   ratio = height / width;\n" +
                "   $(this).attr(\"width\", maxHeight/ratio);\n" +
                "   $(this).attr(\"height\", maxHeight);\n" +
                "  }else {\n" +
                "   $(this).attr(\"width\", width);\n" +
                "   $(this).attr(\"height\", height);\n" +
                "  }\n" +
                "    //$(this).attr(\"width\",\"50px\");  \n" +
                "//console.log(\"widthaf: \"+index+\" :\" +$(this).attr(\"width\"));\n" +
                "//console.log(\"heightaf: \"+index+\" :\"+$(this).attr(\"height\"));    \n" +

                " });\n" +
                "});" +

                "</script>\n" +
                "<script>\n" +
                "$(document).ready(function(){\n" +
                "$(\".ppHead\") });\n" +
                "</script>\n" +
                "<script>\n" +
                "\n" +
                "function OnOptionSelection(position,optionId,optionRightAnser,optId,optRId,optWId,qIds,purpose){\n" +
                "var checkuncheckstatus = 0;\n" +
                "  if(purpose == 1){\n" +
                "  \n" +
                "  \tvar mystring = document.getElementById(\"fvalue\"+qIds).value;\n" +
                "\n" +
                "  \tdocument.getElementById(\"descId\"+qIds).classList.remove(\"hide\");\n" +
                "  \tdocument.getElementById(\"submitId\"+qIds).classList.add(\"hide\");\n" +
                "\n" +
                "    if(optionId == optionRightAnser){\n" +
                "      document.getElementById(optRId).removeAttribute(\"class\");\n" +
                "      document.getElementById(optId).classList.add(\"correctAns\");\n" +
                "    }\n" +
                "    else{\n" +
                "        document.getElementById(optWId).removeAttribute(\"class\")\n" +
                "        document.getElementById(optId).classList.add(\"wrongAns\");\n" +
                "        var opt1= document.getElementById(\"opt1\"+qIds).value;\n" +
                getPageFragment(2,optionCount,gOptionTempHashMap)+"\n" +
                "\n" +
                "        document.getElementById(optWId).innerHTML = 'Your Answer';\n" +
                "\n" +
                "        var audioworng = document.getElementById(\"audioworng\");\n" +
                "        audioworng.play();   \n" +
                "\n" +
                "        if(opt1 == optionRightAnser){\n" +
                "            document.getElementById(\"opt1R\"+qIds).removeAttribute(\"class\");\n" +
                "            document.getElementById(\"opt1\"+qIds).classList.add(\"correctAns\");\n" +
                "            document.getElementById('opt1R'+qIds).innerHTML = 'You Missed';\n" +
                "        }\n" +
                getPageFragment(3,optionCount,gOptionTempHashMap)+"\n" +
                "    }\n" +
                "\n" +
                "    document.getElementById(\"opt1\"+qIds).classList.add(\"disabled\");\n" +
                getPageFragment(4,optionCount,gOptionTempHashMap)+"    \n" +
                "  }\n" +
                "  else if(purpose == 2){\n" +
                "    if(optId==\"opt11\"){\n" +
                getOptionScript(1, 1, optionCount)+"    }\n" +
                getPageFragment(5,optionCount,gOptionTempHashMap)+
                "  }\n" +
                "  AndroidMsg.GetUserSelection(position,optionId, optionRightAnser, 1, checkuncheckstatus); \n }\n" +

                "function OnOptionSelected(position,optionId,optionRightAnser,optId,optRId,optWId,qIds,purpose){\n" +
                "  if(purpose == 1){\n" +
                "  \n" +
                getPageFragment(6,optionCount,gOptionTempHashMap)+
                "  }\n" +
                " }\n" +
                "function OnImageSelection(img_path){\n " +
                " AndroidMsg.UserSelectedAnImage(img_path); \n }\n" +
                "</script>\n" +
                "</head>\n" +

                "<body onLoad=\"OnOptionSelected(");
        // The restore on load uses fragment 6, which does not depend on map key 1. It therefore
        // re-highlights one option only, the one named by selClass, with the exclusive script.
        optionStrBuilder.append(qNum);
        optionStrBuilder.append(",");
        optionStrBuilder.append(optId1);
        optionStrBuilder.append(",");
        optionStrBuilder.append(correctOpt);
        optionStrBuilder.append(",'");
        optionStrBuilder.append(selClass);
        optionStrBuilder.append("','");
        optionStrBuilder.append(optRclass);
        optionStrBuilder.append("','");
        optionStrBuilder.append(optWclass);
        optionStrBuilder.append("',1,");
        optionStrBuilder.append(attemptStatus);
        optionStrBuilder.append(");\">\n" +
                "<div class=\"optionBlock\">\n  <div class=\"ppContainer\">\n" +
                "    <div class=\"ppHead\">Q");
        optionStrBuilder.append(qNum+1);
        optionStrBuilder.append(". <div id=TG0>");
        optionStrBuilder.append(qStr);
        // The note is appended inside TG0 after the question text. The strip script removes class
        // and style from the font element but not its color attribute, so the note keeps its
        // colour.
        optionStrBuilder.append("<font color=\"#0931FA\">Multiple Answer Question." +
                "</font> </div>    </div>\n" +
                "    <div class=\"ppContent\">\n" +
                "      <ul class=\"options\">\n" +
                "        <li id=\"opt11\" onClick=\"OnOptionSelection(");
        optionStrBuilder.append(qNum);
        optionStrBuilder.append(",");
        optionStrBuilder.append(optId1);
        optionStrBuilder.append(",");
        optionStrBuilder.append(correctOpt);
        optionStrBuilder.append(",'opt11','opt1R1','opt1W1',1,");
        // As in the single-answer page, this is the selectionMode parameter, not the static field.
        optionStrBuilder.append(selectionMode);
        optionStrBuilder.append(")");
        optionStrBuilder.append("\" value=\"");
        optionStrBuilder.append(optId1);
        optionStrBuilder.append("\"><span class=\"indexen\">A</span><span id=TG1>");
        optionStrBuilder.append(opt1);
        optionStrBuilder.append("</span>\n" +
                "         <div class=\"hints\"><span id=\"opt1R1\" class=\"hide\">Your Answer</span><span id=\"opt1W1\" " +
                "class=\"hide\">You Missed</span></div>\n" +
                "        </li>\n" +

                "");
        // Options B onward come from fragment 7 with the same key layout as the single-answer
        // page.
        optionStrBuilder.append(getPageFragment(7,optionCount,gOptionTempHashMap));
        optionStrBuilder.append("      </ul>\n" +
                "       <div class=\"navBar hide\" id=\"submitId1\"><input type=\"submit\" class=\"disabled\" " +
                "id=\"allValue1\" onClick=\"checkCorrectAnsFinal(1)\"  value=\"Submit\"></div>\n" +
                "       <input type=\"hidden\" id=\"fvalue1\">\n" +
                "      <div class=\"explaination hide\" id=\"descId1\" >\n" +
        "      </div>\n" +
        "      </div>\n" +
        "    </div>\n" +
        "  </div>\n" +
        "  \n" +
        "</body></html>\n");

        return optionStrBuilder.toString();
    }

    /**
     * Saves data under fileName in a fixed MathJax subfolder of the app's private files directory.
     * An existing file with that name is deleted first, so the new page fully replaces the old
     * one. The folder is not created here: if it is missing, createNewFile throws, the exception
     * is printed and no file is written. No failure is ever passed back to the caller.
     */
    public static void writeToFile(Context context, String data, String fileName) {
        File file = new File(context.getFilesDir().toString() + "/msdata/CBSE/MathJax", fileName);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
            // The stream opens in append mode, but the file was just created empty, so the bytes
            // written make up its whole content.
            FileOutputStream fOut = new FileOutputStream(file, true);
            // getBytes uses the platform default charset, which on Android is UTF-8; that matches
            // the charset the pages declare.
            fOut.write(data.getBytes());
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            // Errors end up only in the log, so a caller cannot tell whether the page was saved.
            e.printStackTrace();
        }
    }

    /**
     * Adds an onClick that calls OnImageSelection(this.src), and a border, to image tags in an
     * HTML fragment, and drops HTML comments along the way. It works on the text around each <img:
     * the first image's tag opener is written at the end of the segment before it, and later
     * images get the opener at the start of their own segment. If anything throws, the input comes
     * back unchanged, because imgUrl is only reassigned after the loop; a null input comes back as
     * null.
     */
    public static String addImageClickHandlers(String imgUrl) {
        try {
            // Example: A<img src=x>B<img src=y> splits into A, then space src=x>B, then space
            // src=y>. Segment 0 has no src=, so it is written as A followed by the new opener.
            // Segment 1 follows that opener as space src=x>B. Segment 2 gets its own opener in
            // front. A fragment that starts with <img gives an empty first segment, which still
            // writes the opener.
            String[] split = imgUrl.split("<img");
            String temp = "";

            for (int i = 0; i < split.length; i++) {
                // HTML comments inside a segment are cut out one at a time. Each pass keeps the
                // text before the first "<!--" and the text after the "-->" that closes it.
                while (split[i].contains("<!--") && split[i].contains("-->")) {
                    // The limit of 2 cuts at the first comment start only, and the second split
                    // cuts at the first comment end after it, so each loop pass removes one
                    // comment pair.
                    String field1[] = split[i].split("<!--", 2);
                    String field2[] = field1[1].split("-->", 2);
                    String m = "";
                    try {
                        // When no "-->" follows the "<!--", the split gives one element, this
                        // index throws, and m stays "". The comment and everything after it are
                        // then dropped.
                        m = field2[1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A space replaces each comment so the text on either side does not run
                    // together; a<!--x-->b becomes a b.
                    split[i] = field1[0] + " " + m;
                }

                // Splitting on src= keeps the attributes before it, such as alt or width, in
                // getSpt[0] ahead of src=. getSpt[1] is the text after it, up to any second src=
                // in the same segment.
                if (split[i].contains("src=")) {
                    // Segments 0 and 1 add no opener of their own, because segment 1's opener was
                    // already written when segment 0, which normally holds no src=, went through
                    // the else branch below. From segment 2 on, each segment writes its own
                    // opener.
                    if (i > 1) {
                        String getSpt[] = split[i].split("src=");
                        // A segment that ends right at src= splits into one piece, so getSpt[1]
                        // throws and the catch leaves the original text to be returned.
                        temp = temp + " <img onClick=\"OnImageSelection(this.src)\" border=\"1\" " + getSpt[0] + " src=" + getSpt[1];

                    } else {
                        String getSpt[] = split[i].split("src=");
                        temp = temp + getSpt[0] + " src=" + getSpt[1];
                    }
                } else {
                    // A segment with no src= is copied and followed by an image opener, so the
                    // next segment, the rest of an <img tag, joins onto it.
                    temp = temp + split[i] + "<img onClick=\"OnImageSelection(this.src)\" border=\"1\" ";
                }
            }
            imgUrl = temp;

        } catch (Exception e) {

            // On failure the fragment is returned as it came in, with no handlers and with its
            // comments kept.
            e.printStackTrace();
        }
        return imgUrl;
    }

    /**
     * Writes the read-only result page for one question. After cleaning up to four option texts,
     * it sets each option's class and hint from attemptStatus: 0 marks the right answers as
     * skipped, 1 marks every option listed in valueQue as the user's correct answer, and 2
     * compares the choices in valueQue with the right answers. valueQue holds option ids as
     * decimal strings and is read only for statuses 1 and 2. Any exception ends the method with no
     * file written, which leaves an earlier file of that name in place.
     */
    public static void writeResultPage(Context context, ArrayList<OptionsModel> optionsModelArrayList,
                                       ArrayList<RightAnswerModel> rightAnswerModelArrayList,
                                       int qCount, String qStr, String desc, int attemptStatus,
                                       String quesHtmlName, int port, String[] valueQue) {
        String question = "";
        String desc11 = "";
        // The option count decides which options are read below and which builder runs. It must be
        // at least two, because options 1 and 2 are read without a check.
        int optionsModeCount = optionsModelArrayList.size();
        // Ids of absent options stay 0, and their texts, classes and hints stay empty.
        int OptionId1 = 0, OptionId2 = 0, OptionId3 = 0, OptionId4 = 0;
        String option1 = "", option2 = "", option3 = "", option4 = "";
        String optionClass1 = "";
        String optionClass2 = "";
        String optionClass3 = "";
        String optionClass4 = "";
        String writeStr = "";
        String opt1 = "", opt2 = "", opt3 = "", opt4 = "";
        // Leading answer labels to strip from option text, tried in array order by
        // replaceHtmlEntity mode 2. Besides plain forms such as (a), a) and a., the list has
        // labels broken up by span tags and MathML forms. An entry that is a prefix of a later
        // entry would hide that later one, so longer labels have to come first.
        String[] answerIndex = {"(a)", "a)", "a.", "A)", "(a</span><span lang=\"EN-US\" style=\"line-height:150%\">)",
                "(</span><span lang=\"EN-US\" style='line-height:150%;" +
                        "font-family:\"Linux Libertine\"; '>a</span><span lang=\"EN-US\" style=\"line-height:150%\">)",
                "(b)", "b)", "b.", "B)", "(b</span><span lang=\"EN-US\" style=\"line-height:150%\">)",
                "(</span><span lang=\"EN-US\" style='line-height:150%;" +
                        "font-family:\"Linux Libertine\"; '>b</span><span lang=\"EN-US\" style=\"line-height:150%\">)",
                "(c)", "c)", "c.", "C)", "(c</span><span lang=\"EN-US\" style=\"line-height:150%\">)",
                "(</span><span lang=\"EN-US\" style='line-height:150%;" +
                        "font-family:\"Linux Libertine\"; '>c</span><span lang=\"EN-US\" style=\"line-height:150%\">)",
                "(d)", "d)", "d.", "D)", "(d</span><span lang=\"EN-US\" style=\"line-height:150%\">)",
                "(</span><span lang=\"EN-US\" style='line-height:150%;" +
                        "font-family:\"Linux Libertine\"; '>d</span><span lang=\"EN-US\" style=\"line-height:150%\">)",
                "<mo>(</mo> <mtext>a</mtext> <mo>)</mo>", "<mo>(</mo> <mtext>b</mtext> <mo>)</mo>",
                "<mo>(</mo> <mtext>c</mtext> <mo>)</mo>", "<mo>(</mo> <mtext>d</mtext> <mo>)</mo>",
                "<span style='font-size:18.0pt;line-height:150%;font-family:\"Linux Libertine\"; '>" +
                        "(a</span><span style='font-size:18.0pt; line-height:150%;font-family:\"Linux Biolinum\"'>)",
                "<span style='font-size:18.0pt;line-height:150%;font-family:\"Linux Libertine\"; '>" +
                        "(b</span><span style='font-size:18.0pt; line-height:150%;font-family:\"Linux Biolinum\"'>)",
                "<span style='font-size:18.0pt;line-height:150%;font-family:\"Linux Libertine\"; '>" +
                        "(c</span><span style='font-size:18.0pt; line-height:150%;font-family:\"Linux Biolinum\"'>)",
                "<span style='font-size:18.0pt;line-height:150%;font-family:\"Linux Libertine\"; '>" +
                        "(d</span><span style='font-size:18.0pt; line-height:150%;font-family:\"Linux Biolinum\"'>)"};
        // Every step below shares this one try, so a failure in any option, the question, the
        // description or the answer lists stops the whole page.
        try {
            OptionId1 = optionsModelArrayList.get(0).optionId;
            // Each option goes through the same five steps in this order. The first regex removes
            // NUL characters. The second, as a Java regex, matches the literal two-character text
            // backslash-n, or backslash-r backslash-n, rather than real line breaks, so a stored
            // x\ny becomes xy.
            option1 = optionsModelArrayList.get(0).text.replaceAll("\0", "").replaceAll("(\\\\r\\\\n|\\\\n)", "");
            String splitOptionTemp[] = {"&nbsp;"};
            String splitOneTemp[] = {"<br/>"};

            // Mode 1 swaps each &nbsp; for <br/> before the text goes through Html.fromHtml, so
            // every &nbsp; comes out as a line break in the plain text. Example: "x&nbsp;y"
            // becomes "x<br/>y", then "x", a newline, "y".
            option1 = replaceHtmlEntity(option1, splitOptionTemp, splitOneTemp, 1);

            // Html.fromHtml parses the markup and toString keeps only the characters: tags are
            // dropped, entities are decoded, and an img tag becomes a single placeholder character
            // rather than text.
            String rDr = Html.fromHtml(option1).toString();

            String splitTwoTemp[] = {""};
            // Mode 2 deletes the first answerIndex entry, in array order, that opens the text, and
            // splitTwoTemp is not read. Order matters: "(a)" comes before "a)", so "(a) 5" loses
            // the whole label, and "(a+b)" keeps its "b)".
            option1 = replaceHtmlEntity(rDr, answerIndex, splitTwoTemp, 2);

            // fromHtml has already removed real tags, so this test succeeds only for text that
            // still spells out <img and src= as characters, for example markup that was
            // entity-escaped in the source.
            if (option1.contains("<img") && option1.contains("src=")) {
                option1 = addImageClickHandlers(option1);
            }

            // option 2
            OptionId2 = optionsModelArrayList.get(1).optionId;
            option2 = optionsModelArrayList.get(1).text.replaceAll("\0", "").replaceAll("(\\\\r\\\\n|\\\\n)", "");
            option2 = replaceHtmlEntity(option2, splitOptionTemp, splitOneTemp, 1);
            String rDr1 = Html.fromHtml(option2).toString();
            option2 = replaceHtmlEntity(rDr1, answerIndex, splitTwoTemp, 2);

            if (option2.contains("<img") && option2.contains("src=")) {
                option2 = addImageClickHandlers(option2);
            }

            // With two options, slots 3 and 4 are reset to an empty text and id 0, and the
            // two-option builder is used below.
            if (optionsModeCount <= 2) {
                option3 = "";
                OptionId3 = 0;
                option4 = "";
                OptionId4 = 0;
            } else if (optionsModeCount > 2) {

                // option 3
                OptionId3 = optionsModelArrayList.get(2).optionId;
                option3 = optionsModelArrayList.get(2).text.replaceAll("\0", "").replaceAll("(\\\\r\\\\n|\\\\n)", "");
                option3 = replaceHtmlEntity(option3, splitOptionTemp, splitOneTemp, 1);
                String rDr2 = Html.fromHtml(option3).toString();
                option3 = replaceHtmlEntity(rDr2, answerIndex, splitTwoTemp, 2);


                if (option3.contains("<img") && option3.contains("src=")) {
                    option3 = addImageClickHandlers(option3);
                }
            }

            // Slot 4 is filled only for four or more options. Options past the fourth are never
            // read.
            if (optionsModeCount <= 3) {
                option4 = "";
                OptionId4 = 0;
            } else if (optionsModeCount > 3) {
                OptionId4 = optionsModelArrayList.get(3).optionId;
                option4 = optionsModelArrayList.get(3).text.replaceAll("\0", "").replaceAll("(\\\\r\\\\n|\\\\n)", "");
                option4 = replaceHtmlEntity(option4, splitOptionTemp, splitOneTemp, 1);
                String rDr3 = Html.fromHtml(option4).toString();
                option4 = replaceHtmlEntity(rDr3, answerIndex, splitTwoTemp, 2);


                if (option4.contains("<img") && option4.contains("src=")) {
                    option4 = addImageClickHandlers(option4);
                }
            }

            // The question and the description skip the text cleanup the options get. They keep
            // their markup and only gain image click handlers when they contain both <img and
            // src=.
            if (qStr.contains("<img") && qStr.contains("src=")) {
                question = addImageClickHandlers(qStr);
            } else {
                question = qStr;
            }

            if (desc.contains("<img") && desc.contains("src=")) {
                desc11 = addImageClickHandlers(desc);
            } else {
                desc11 = desc;
            }

            // Status 0 means nothing was chosen. Each option that is a right answer is marked
            // skipAns with a two-line hint, and the rest stay unmarked.
            if (attemptStatus == 0) {
                {
                    String hint11 = "";
                    String hint22 = "";
                    String hint33 = "";
                    String hint44 = "";

                    // With more than one right answer, a match sets i to 0, and the loop increment
                    // makes the next pass start at index 1. The found flags stop an option from
                    // matching twice.
                    boolean ansFnd1 = false, ansFnd2 = false, ansFnd3 = false, ansFnd4 = false;
                    for (int i = 0; i < rightAnswerModelArrayList.size(); i++) {
                        if (rightAnswerModelArrayList.size() > 1) {
                            // Example: option ids 11 to 14 and right answers 12 and 14. Pass i=0
                            // matches option 2 and resets. Pass i=1 matches option 4 and resets.
                            // The next pass i=1 finds option 4 already flagged, so no branch
                            // fires, and the loop ends at i=2.
                            if (!ansFnd1 && rightAnswerModelArrayList.get(i).optionId == OptionId1) {
                                hint11 = "Correct Answer<br>You've skipped this question.";
                                optionClass1 = "skipAns";
                                i = 0;
                                ansFnd1 = true;
                            } else if (!ansFnd2 && rightAnswerModelArrayList.get(i).optionId == OptionId2) {
                                hint22 = "Correct Answer<br>You've skipped this question.";
                                optionClass2 = "skipAns";
                                i = 0;
                                ansFnd2 = true;
                            } else if (!ansFnd3 && rightAnswerModelArrayList.get(i).optionId == OptionId3) {
                                hint33 = "Correct Answer<br>You've skipped this question.";
                                optionClass3 = "skipAns";
                                i = 0;
                                ansFnd3 = true;
                            } else if (!ansFnd4 && rightAnswerModelArrayList.get(i).optionId == OptionId4) {
                                hint44 = "Correct Answer<br>You've skipped this question.";
                                optionClass4 = "skipAns";
                                i = 0;
                                ansFnd4 = true;
                            }
                        } else {
                            // With one right answer the loop makes a single pass, and the first
                            // option whose id equals it gets the mark.
                            if (rightAnswerModelArrayList.get(i).optionId == OptionId1) {
                                hint11 = "Correct Answer<br>You've skipped this question.";
                                optionClass1 = "skipAns";
                            } else if (rightAnswerModelArrayList.get(i).optionId == OptionId2) {
                                hint22 = "Correct Answer<br>You've skipped this question.";
                                optionClass2 = "skipAns";
                            } else if (rightAnswerModelArrayList.get(i).optionId == OptionId3) {
                                hint33 = "Correct Answer<br>You've skipped this question.";
                                optionClass3 = "skipAns";
                            } else if (rightAnswerModelArrayList.get(i).optionId == OptionId4) {
                                hint44 = "Correct Answer<br>You've skipped this question.";
                                optionClass4 = "skipAns";
                                break;
                            }
                        }
                    }
                    // The hint texts become the per-option hint arguments of the builder, in A to
                    // D order.
                    opt1 = hint11;
                    opt2 = hint22;
                    opt3 = hint33;
                    opt4 = hint44;

                }
            } else if (attemptStatus == 1) {
                {
                    // Status 1: every option whose id appears in valueQue is marked correctAns
                    // with Your Correct Answer. The right answers are read only for their count,
                    // which picks the branch below.
                    String hint11 = "";
                    String hint22 = "";
                    String hint33 = "";
                    String hint44 = "";

                    boolean ansFnd1 = false, ansFnd2 = false, ansFnd3 = false, ansFnd4 = false;
                    // Integer.parseInt throws on an entry that is not a whole number, which ends
                    // the method with no file written. With one right answer the loop stops at the
                    // first entry that names an option; for example, valueQue 99 then 12 with ids
                    // 11 to 14 marks option 2. With several right answers it runs the same
                    // restart-and-flag scan as status 0, over valueQue instead.
                    for (int i = 0; i < valueQue.length; i++) {
                        if (rightAnswerModelArrayList.size() > 1) {
                            if (!ansFnd1 && Integer.parseInt(valueQue[i]) == OptionId1) {
                                hint11 = "Your Correct Answer";
                                optionClass1 = "correctAns";
                                i = 0;
                                ansFnd1 = true;
                            } else if (!ansFnd2 && Integer.parseInt(valueQue[i]) == OptionId2) {
                                hint22 = "Your Correct Answer";
                                optionClass2 = "correctAns";
                                i = 0;
                                ansFnd2 = true;
                            } else if (!ansFnd3 && Integer.parseInt(valueQue[i]) == OptionId3) {
                                hint33 = "Your Correct Answer";
                                optionClass3 = "correctAns";
                                i = 0;
                                ansFnd3 = true;
                            } else if (!ansFnd4 && Integer.parseInt(valueQue[i]) == OptionId4) {
                                hint44 = "Your Correct Answer";
                                optionClass4 = "correctAns";
                                i = 0;
                                ansFnd4 = true;
                            }
                        } else {
                            if (Integer.parseInt(valueQue[i]) == OptionId1) {
                                hint11 = "Your Correct Answer";
                                optionClass1 = "correctAns";
                                break;
                            } else if (Integer.parseInt(valueQue[i]) == OptionId2) {
                                hint22 = "Your Correct Answer";
                                optionClass2 = "correctAns";
                                break;
                            } else if (Integer.parseInt(valueQue[i]) == OptionId3) {
                                hint33 = "Your Correct Answer";
                                optionClass3 = "correctAns";
                                break;
                            } else if (Integer.parseInt(valueQue[i]) == OptionId4) {
                                hint44 = "Your Correct Answer";
                                optionClass4 = "correctAns";
                                break;
                            }

                        }
                    }
                    opt1 = hint11;
                    opt2 = hint22;
                    opt3 = hint33;
                    opt4 = hint44;
                }
            } else if (attemptStatus == 2) {
                {
                    String hint11 = "";
                    String hint22 = "";
                    String hint33 = "";
                    String hint44 = "";

                    // First pass: an option is marked Your Correct Answer when its id is both a
                    // right answer and listed in valueQue. Every right answer is compared with
                    // every chosen entry, and duplicates in either list only set the same mark
                    // again.
                    boolean ansFnd1 = false, ansFnd2 = false, ansFnd3 = false, ansFnd4 = false;
                    for (int i = 0; i < rightAnswerModelArrayList.size(); i++) {
                        for (int j = 0; j < valueQue.length; j++) {
                            if (rightAnswerModelArrayList.get(i).optionId == Integer.parseInt(valueQue[j])) {
                                if (rightAnswerModelArrayList.get(i).optionId == OptionId1) {
                                    hint11 = "Your Correct Answer";
                                    optionClass1 = "correctAns";
                                    ansFnd1 = true;

                                } else if (rightAnswerModelArrayList.get(i).optionId == OptionId2) {
                                    hint22 = "Your Correct Answer";
                                    optionClass2 = "correctAns";
                                    ansFnd2 = true;

                                } else if (rightAnswerModelArrayList.get(i).optionId == OptionId3) {
                                    hint33 = "Your Correct Answer";
                                    optionClass3 = "correctAns";
                                    ansFnd3 = true;

                                } else if (rightAnswerModelArrayList.get(i).optionId == OptionId4) {
                                    hint44 = "Your Correct Answer";
                                    optionClass4 = "correctAns";
                                    ansFnd4 = true;

                                }
                            }
                        }
                    }
                    // if not attempted correctly by user
                    if (!ansFnd1) {
                        // For an option not yet marked: if it is a right answer, several right
                        // answers give missedCorrectAns with a missed hint, and a single right
                        // answer gives correctAns with Correct Answer, so the right option shows
                        // even though another was chosen. Only if it is not a right answer is
                        // valueQue checked, and a chosen option then gets wrongAns. Example: ids
                        // 11 to 14, right answer 12, chosen 13: option 2 gets correctAns, option 3
                        // wrongAns, options 1 and 4 stay blank.
                        for (int i = 0; i < rightAnswerModelArrayList.size(); i++) {
                            if (rightAnswerModelArrayList.get(i).optionId == OptionId1) {
                                if (rightAnswerModelArrayList.size() > 1) {
                                    hint11 = "Correct Answer<br>You've missed to attempt this.";
                                    optionClass1 = "missedCorrectAns";
                                } else {
                                    hint11 = "Correct Answer";
                                    optionClass1 = "correctAns";
                                }
                                ansFnd1 = true;
                                break;
                            }
                        }
                        if (!ansFnd1) {
                            for (int j = 0; j < valueQue.length; j++) {
                                if (Integer.parseInt(valueQue[j]) == OptionId1) {

                                    hint11 = "You've Attempted Wrong Answer";

                                    optionClass1 = "wrongAns";
                                    break;
                                }

                            }
                        }
                    }
                    // The same three-step check for option 2. An option that is neither right nor
                    // chosen keeps an empty class and hint.
                    if (!ansFnd2) {
                        for (int i = 0; i < rightAnswerModelArrayList.size(); i++) {
                            if (rightAnswerModelArrayList.get(i).optionId == OptionId2) {
                                if (rightAnswerModelArrayList.size() > 1) {

                                    hint22 = "Correct Answer<br>You've missed to attempt this.";
                                    optionClass2 = "missedCorrectAns";
                                } else {
                                    hint22 = "Correct Answer";
                                    optionClass2 = "correctAns";
                                }
                                ansFnd2 = true;
                                break;
                            }
                        }
                        if (!ansFnd2) {
                            for (int j = 0; j < valueQue.length; j++) {
                                if (Integer.parseInt(valueQue[j]) == OptionId2) {

                                    hint22 = "You've Attempted Wrong Answer";

                                    optionClass2 = "wrongAns";
                                    break;
                                }

                            }
                        }
                    }
                    // Example with several right answers: right answers 11 and 12, chosen 11 and
                    // 14. Option 1 gets correctAns from the first pass, option 2 missedCorrectAns,
                    // option 3 stays blank and option 4 gets wrongAns.
                    if (!ansFnd3) {
                        for (int i = 0; i < rightAnswerModelArrayList.size(); i++) {
                            if (rightAnswerModelArrayList.get(i).optionId == OptionId3) {
                                if (rightAnswerModelArrayList.size() > 1) {

                                    hint33 = "Correct Answer<br>You've missed to attempt this.";
                                    optionClass3 = "missedCorrectAns";
                                } else {
                                    hint33 = "Correct Answer";
                                    optionClass3 = "correctAns";
                                }
                                ansFnd3 = true;
                                break;
                            }
                        }
                        if (!ansFnd3) {
                            for (int j = 0; j < valueQue.length; j++) {
                                if (Integer.parseInt(valueQue[j]) == OptionId3) {

                                    hint33 = "You've Attempted Wrong Answer";

                                    optionClass3 = "wrongAns";
                                    break;
                                }

                            }
                        }
                    }
                    if (!ansFnd4) {
                        for (int i = 0; i < rightAnswerModelArrayList.size(); i++) {
                            if (rightAnswerModelArrayList.get(i).optionId == OptionId4) {
                                if (rightAnswerModelArrayList.size() > 1) {

                                    hint44 = "Correct Answer<br>You've missed to attempt this.";
                                    optionClass4 = "missedCorrectAns";
                                } else {
                                    hint44 = "Correct Answer";
                                    optionClass4 = "correctAns";
                                }
                                ansFnd4 = true;
                                break;
                            }
                        }
                        if (!ansFnd4) {
                            for (int j = 0; j < valueQue.length; j++) {
                                if (Integer.parseInt(valueQue[j]) == OptionId4) {

                                    hint44 = "You've Attempted Wrong Answer";

                                    optionClass4 = "wrongAns";
                                    break;
                                }

                            }
                        }
                    }
                    opt1 = hint11;
                    opt2 = hint22;
                    opt3 = hint33;
                    opt4 = hint44;

                }
            }

            // The option count sends the work to the two-, three- or four-option builder. Any
            // other count leaves writeStr empty, and the empty string is still written below,
            // replacing the file.
            switch (optionsModeCount) {
                case 2:
                    writeStr = buildTwoOptionPage(qCount, question, OptionId1, OptionId2, option1, option2,
                            optionClass1, optionClass2, opt1, opt2,
                            desc11, port);
                    break;
                case 3:
                    writeStr = buildThreeOptionPage(qCount, question, OptionId1, OptionId2, OptionId3, option1, option2, option3,
                            optionClass1, optionClass2,
                            optionClass3, opt1, opt2, opt3,
                            desc11, port);
                    break;

                case 4:
                    writeStr = buildFourOptionPage(qCount, question, OptionId1, OptionId2, OptionId3, OptionId4, option1, option2, option3, option4,
                            optionClass1,
                            optionClass2, optionClass3, optionClass4, opt1, opt2, opt3, opt4, desc11, port);
                    break;

                default:
                    break;
            }

            // Every occurrence of the https form of the MathML namespace URL is replaced with the
            // second URL. String.replace swaps all matches, so the contains test only skips the
            // copy when there is no match.
            if (writeStr.contains("https://www.w3.org/1998/Math/MathML")) {
                writeStr = writeStr.replace("https://www.w3.org/1998/Math/MathML", "https://www.w3.org/TR/MathML3/");
            }
            // writeQuestionPage names its file the same way, so giving both methods the same
            // quesHtmlName makes the later call replace the earlier page.
            writeToFile(context, writeStr, quesHtmlName + ".html");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the interactive page for one question. The options get the same cleanup as in
     * writeResultPage. The page type follows the number of right answers, one or several, and only
     * the first right answer's id goes into the page. quizAttemptedModels is indexed by qCount to
     * find an option chosen earlier, which the page highlights again when it loads. Any exception,
     * such as fewer than two options or an empty right-answer list, ends the method with no file
     * written.
     */
    public static void writeQuestionPage(Context context, ArrayList<OptionsModel> optionsModelArrayList, ArrayList<RightAnswerModel>
            rightAnswerModelArrayList, ArrayList<QuizAttemptedModel> quizAttemptedModels, int qCount, String qStr, String quesHtmlName, int port) {
        String question = "", fileStr = "";
        int optionsModeCount = optionsModelArrayList.size();
        int OptionId1 = 0, OptionId2 = 0, OptionId3 = 0, OptionId4 = 0;
        String option1 = "", option2 = "", option3 = "", option4 = "";
        String[] answerIndex = {"(a)", "a)", "a.", "A)", "(a</span><span lang=\"EN-US\" style=\"line-height:150%\">)",
                "(</span><span lang=\"EN-US\" style='line-height:150%;" +
                        "font-family:\"Linux Libertine\"; '>a</span><span lang=\"EN-US\" style=\"line-height:150%\">)",
                "(b)", "b)", "b.", "B)", "(b</span><span lang=\"EN-US\" style=\"line-height:150%\">)",
                "(</span><span lang=\"EN-US\" style='line-height:150%;" +
                        "font-family:\"Linux Libertine\"; '>b</span><span lang=\"EN-US\" style=\"line-height:150%\">)",
                "(c)", "c)", "c.", "C)", "(c</span><span lang=\"EN-US\" style=\"line-height:150%\">)",
                "(</span><span lang=\"EN-US\" style='line-height:150%;" +
                        "font-family:\"Linux Libertine\"; '>c</span><span lang=\"EN-US\" style=\"line-height:150%\">)",
                "(d)", "d)", "d.", "D)", "(d</span><span lang=\"EN-US\" style=\"line-height:150%\">)",
                "(</span><span lang=\"EN-US\" style='line-height:150%;" +
                        "font-family:\"Linux Libertine\"; '>d</span><span lang=\"EN-US\" style=\"line-height:150%\">)",
                "<mo>(</mo> <mtext>a</mtext> <mo>)</mo>", "<mo>(</mo> <mtext>b</mtext> <mo>)</mo>",
                "<mo>(</mo> <mtext>c</mtext> <mo>)</mo>", "<mo>(</mo> <mtext>d</mtext> <mo>)</mo>",
                "<span style='font-size:18.0pt;line-height:150%;font-family:\"Linux Libertine\"; '>" +
                        "(a</span><span style='font-size:18.0pt; line-height:150%;font-family:\"Linux Biolinum\"'>)",
                "<span style='font-size:18.0pt;line-height:150%;font-family:\"Linux Libertine\"; '>" +
                        "(b</span><span style='font-size:18.0pt; line-height:150%;font-family:\"Linux Biolinum\"'>)",
                "<span style='font-size:18.0pt;line-height:150%;font-family:\"Linux Libertine\"; '>" +
                        "(c</span><span style='font-size:18.0pt; line-height:150%;font-family:\"Linux Biolinum\"'>)",
                "<span style='font-size:18.0pt;line-height:150%;font-family:\"Linux Libertine\"; '>" +
                        "(d</span><span style='font-size:18.0pt; line-height:150%;font-family:\"Linux Biolinum\"'>)"};
        try {
            OptionId1 = optionsModelArrayList.get(0).optionId;
            // The same steps as the result page: NUL characters and literal backslash-n text
            // removed, &nbsp; turned into a line break, plain text from Html.fromHtml, leading
            // label removed, image handlers added.
            option1 = optionsModelArrayList.get(0).text.replaceAll("\0", "").replaceAll("(\\\\r\\\\n|\\\\n)", "");
            String[] splitOptionTemp = {"&nbsp;"};
            String[] splitOneTemp = {"<br/>"};
            option1 = replaceHtmlEntity(option1, splitOptionTemp, splitOneTemp, 1);
            String rDr = Html.fromHtml(option1).toString();
            String[] splitTwoTemp = {""};
            option1 = replaceHtmlEntity(rDr, answerIndex, splitTwoTemp, 2);


            if (option1.contains("<img") && option1.contains("src=")) {
                option1 = addImageClickHandlers(option1);
            }

            // option 2
            OptionId2 = optionsModelArrayList.get(1).optionId;
            option2 = optionsModelArrayList.get(1).text.replaceAll("\0", "").replaceAll("(\\\\r\\\\n|\\\\n)", "");
            option2 = replaceHtmlEntity(option2, splitOptionTemp, splitOneTemp, 1);
            String rDr1 = Html.fromHtml(option2).toString();
            option2 = replaceHtmlEntity(rDr1, answerIndex, splitTwoTemp, 2);

            if (option2.contains("<img") && option2.contains("src=")) {
                option2 = addImageClickHandlers(option2);
            }

            if (optionsModeCount <= 2) {
                option3 = "";
                OptionId3 = 0;
                option4 = "";
                OptionId4 = 0;
            } else if (optionsModeCount > 2) {

                // option 3
                OptionId3 = optionsModelArrayList.get(2).optionId;
                option3 = optionsModelArrayList.get(2).text.replaceAll("\0", "").replaceAll("(\\\\r\\\\n|\\\\n)", "");
                option3 = replaceHtmlEntity(option3, splitOptionTemp, splitOneTemp, 1);
                String rDr2 = Html.fromHtml(option3).toString();
                option3 = replaceHtmlEntity(rDr2, answerIndex, splitTwoTemp, 2);


                if (option3.contains("<img") && option3.contains("src=")) {
                    option3 = addImageClickHandlers(option3);
                }
            }

            if (optionsModeCount <= 3) {
                option4 = "";
                OptionId4 = 0;
            } else if (optionsModeCount > 3) {
                OptionId4 = optionsModelArrayList.get(3).optionId;
                option4 = optionsModelArrayList.get(3).text.replaceAll("\0", "").replaceAll("(\\\\r\\\\n|\\\\n)", "");
                option4 = replaceHtmlEntity(option4, splitOptionTemp, splitOneTemp, 1);
                String rDr3 = Html.fromHtml(option4).toString();
                option4 = replaceHtmlEntity(rDr3, answerIndex, splitTwoTemp, 2);

                if (option4.contains("<img") && option4.contains("src=")) {
                    option4 = addImageClickHandlers(option4);
                }
            }
            // get(0) throws on an empty right-answer list before anything is written. For
            // multiple-answer questions this is still one id, the first in list order.
            int correctId = rightAnswerModelArrayList.get(0).optionId;
            if (qStr.contains("<img") && qStr.contains("src=")) {
                question = addImageClickHandlers(qStr);
            } else {
                question = qStr;
            }

            // These three hold element ids, not CSS classes: the earlier choice's li, its Your
            // Answer span and its You Missed span, which are handed to the page's onLoad.
            String optionClass = "";
            String hintClass = "";
            String hintClass2 = "";
            int defaultValue = 0;
            // Entries are matched to questions by list position, so qCount must be the same
            // zero-based index the list uses. A qCount past the end leaves defaultValue at 0, and
            // nothing is restored.
            if (quizAttemptedModels.size() != 0) {
                if (qCount <= quizAttemptedModels.size() - 1) {
                    // When wrongCount is non-zero, skippedCount is compared with each option id,
                    // and the matching option's three element ids are taken. Options 3 and 4 are
                    // checked only when they exist, so their placeholder id 0 is never matched.
                    // Example: option ids 11 to 14 and skippedCount 13 give opt31, opt3R1 and
                    // opt3W1.
                    if (quizAttemptedModels.get(qCount).wrongCount != 0) {
                        if (quizAttemptedModels.get(qCount).skippedCount == OptionId1) {
                            optionClass = "opt11";
                            hintClass = "opt1R1";
                            hintClass2 = "opt1W1";
                        } else if (quizAttemptedModels.get(qCount).skippedCount == OptionId2) {
                            optionClass = "opt21";
                            hintClass = "opt2R1";
                            hintClass2 = "opt2W1";
                        } else if (quizAttemptedModels.get(qCount).skippedCount == OptionId3 && optionsModeCount > 2) {
                            optionClass = "opt31";
                            hintClass = "opt3R1";
                            hintClass2 = "opt3W1";
                        } else if (quizAttemptedModels.get(qCount).skippedCount == OptionId4 && optionsModeCount > 3) {
                            optionClass = "opt41";
                            hintClass = "opt4R1";
                            hintClass2 = "opt4W1";
                        }
                    }
                    // defaultValue becomes 1 whenever an entry exists at qCount, even if no option
                    // matched. The page's onLoad then runs the restore branch with an empty id,
                    // which matches nothing.
                    defaultValue = 1;
                }
            }

            // More than one right answer selects the toggle-style page, otherwise the
            // exclusive-select page. Both receive the static selectionMode as their click purpose.
            if (rightAnswerModelArrayList.size() > 1) {
                fileStr = buildMultipleAnswerPage(qCount, question, OptionId1, OptionId2, OptionId3, OptionId4, correctId,
                        option1, option2, option3, option4,
                        selectionMode, optionClass, hintClass, hintClass2, defaultValue, port, optionsModeCount);
            } else {
                fileStr = buildSingleAnswerPage(qCount, question, OptionId1, OptionId2, OptionId3, OptionId4, correctId,
                        option1, option2, option3, option4,
                        selectionMode, optionClass, hintClass, hintClass2, defaultValue, port, optionsModeCount);
            }

            if (fileStr.contains("https://www.w3.org/1998/Math/MathML")) {
                fileStr = fileStr.replace("https://www.w3.org/1998/Math/MathML", "https://www.w3.org/TR/MathML3/");
            }

            // The page replaces any file named quesHtmlName plus .html in the shared output
            // folder.
            writeToFile(context, fileStr, quesHtmlName + ".html");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a text file as UTF-8 and returns its lines, each followed by a newline, so a file
     * without a final line break gains one and Windows line endings become plain newlines. path
     * and name are joined as plain strings, so path needs its own trailing separator: /data/q/ and
     * 1.html give /data/q/1.html, while /data/q gives /data/q1.html.
     */
    public static String readFileContent(String path, String name) {
        FileInputStream fis;
        InputStreamReader isr;
        File file = new File(path + name);
        StringBuilder fileStr1 = new StringBuilder();
        try {
            fis = new FileInputStream(file);
            isr = new InputStreamReader(fis, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(isr);
            String line = "";
            // readLine drops each line's ending, and the loop adds a single newline back after
            // every line.
            while ((line = bufferedReader.readLine()) != null) {
                fileStr1.append(line);
                fileStr1.append("\n");
            }
        } catch (IOException e) {
            // A missing or unreadable file gives an empty string, the same result as an empty
            // file.
            return "";
        }

        return fileStr1.toString();
    }

    /**
     * Mode 1 applies a list of literal replacements in array order, so text produced by an earlier
     * entry can be matched by a later one. It pairs splitStr[i] with replaceStr[i], so replaceStr
     * must be at least as long. Mode 2 deletes the first splitStr entry that opens the text (after
     * leading white space), with that white space, and ignores replaceStr. Any other mode returns
     * the input unchanged.
     */
    public static String replaceHtmlEntity(String sourcStr, String splitStr[], String replaceStr[], int mode) {
        try {
            switch (mode) {
                case 1:
                    for (int i = 0; i < splitStr.length; i++) {
                        // Example in mode 1 with the &nbsp; entry paired with a br tag:
                        // 1&nbsp;2&nbsp;3 becomes 1<br/>2<br/>3, since String.replace changes
                        // every occurrence, not just the first.
                        sourcStr = sourcStr.replace(splitStr[i], replaceStr[i]);
                    }
                    break;
                case 2:
                    for (int i = 0; i < splitStr.length; i++) {
                        // trim is used only for the test; the cut point comes from indexOf on the
                        // untrimmed text, so it falls just after the label. Example: two spaces
                        // then (b) 7 starts with (b) once trimmed; indexOf gives 2, plus the
                        // length 3 gives 5, leaving a space and 7.
                        if (sourcStr.trim().startsWith(splitStr[i])) {
                            sourcStr = sourcStr.substring(sourcStr.indexOf(splitStr[i]) + splitStr[i].length());
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // On an exception the method returns the text as changed so far, because sourcStr is
            // updated step by step. For instance, a replaceStr shorter than splitStr applies the
            // paired entries and then stops.
            e.printStackTrace();
        }
        return sourcStr;
    }

    /**
     * Returns the JavaScript run when option number value (1 to 4) is clicked with a given
     * purpose. The text uses optId, optRId and checkuncheckstatus, locals of OnOptionSelection, so
     * it only works spliced into that function. Purpose 1 gives a toggle on that option alone. Any
     * other purpose gives an exclusive select that hides the other options' hint spans, clears
     * their classes, shows this option's hint and adds selectedAns. Combinations with no branch,
     * such as value 3 with optionCount 2, return an empty string.
     */
    public static String getOptionScript(int value, int purpose, int optionCount){
        String result = "";

        switch (value) {
            case 1:

                // The hint span starts with class hide, so the first click finds x equal to hide:
                // it shows the hint by removing the class, adds selectedAns and sets the status to
                // 1. After that getAttribute returns null, so the next click takes the else
                // branch, sets the hint back to hide, removes the li's class and sets the status
                // to 2.
                if (purpose == 1) {
                    result = "var x = document.getElementById(\"opt1R1\").getAttribute(\"class\");\n" +
                            "      if(x==\"hide\"){\n" +
                            "      checkuncheckstatus = 1;\n" +
                            "      \t//alert(x);\n" +
                            "        document.getElementById(optRId).removeAttribute(\"class\");\n" +
                            "        document.getElementById(optId).classList.add(\"selectedAns\");\n" +
                            "      }\n" +
                            "      else{\n" +
                            "      \t//alert(\"Show\");\n" +
                            "      checkuncheckstatus = 2;\n" +
                            "        document.getElementById(\"opt1R1\").setAttribute(\"class\", \"hide\");\n" +
                            "        document.getElementById(\"opt11\").removeAttribute(\"class\");\n" +
                            "      }";
                } else {
                    // optionCount picks which other options are reset; with two options only B is
                    // touched. A count outside 2 to 4 leaves result empty, so a click on A then
                    // only reports to the host.
                    if(optionCount==2) {
                        result = "      document.getElementById(\"opt2R1\").setAttribute(\"class\", \"hide\");\t\n" +
                                "      document.getElementById(optRId).removeAttribute(\"class\");\t\n" +
                                "      document.getElementById(optId).classList.add(\"selectedAns\"); \t\n" +
                                "      document.getElementById(\"opt21\").removeAttribute(\"class\");\t\n";
                    }else
                    if(optionCount==3) {
                        result = "document.getElementById(\"opt3R1\").setAttribute(\"class\", \"hide\");\t\n" +
                                "      document.getElementById(\"opt2R1\").setAttribute(\"class\", \"hide\");\t\n" +
                                "      document.getElementById(optRId).removeAttribute(\"class\");\t\n" +
                                "      document.getElementById(optId).classList.add(\"selectedAns\"); \t\n" +
                                "      document.getElementById(\"opt21\").removeAttribute(\"class\");\t\n" +
                                "      document.getElementById(\"opt31\").removeAttribute(\"class\");\t\n";
                    }else if(optionCount==4) {
                        result = "document.getElementById(\"opt3R1\").setAttribute(\"class\", \"hide\");\t\n" +
                                "      document.getElementById(\"opt2R1\").setAttribute(\"class\", \"hide\");\t\n" +
                                "      document.getElementById(\"opt4R1\").setAttribute(\"class\", \"hide\");\t\n" +
                                "      document.getElementById(optRId).removeAttribute(\"class\");\t\n" +
                                "      document.getElementById(optId).classList.add(\"selectedAns\"); \t\n" +
                                "      document.getElementById(\"opt21\").removeAttribute(\"class\");\t\n" +
                                "      document.getElementById(\"opt31\").removeAttribute(\"class\");\t\n" +
                                "      document.getElementById(\"opt41\").removeAttribute(\"class\");";

                    }
                }

                break;

            // Option B: the toggle reads opt2R1, and the exclusive form resets A and, on larger
            // pages, C and D too.
            case 2:
                if (purpose == 1) {
                    result = "var x = document.getElementById(\"opt2R1\").getAttribute(\"class\");\n" +
                            "      if(x==\"hide\"){\n" +
                            "      \t//alert(x);\n" +
                            "      checkuncheckstatus = 1;\n" +
                            "        document.getElementById(optRId).removeAttribute(\"class\");\n" +
                            "        document.getElementById(optId).classList.add(\"selectedAns\");\n" +
                            "      }\n" +
                            "      else{\n" +
                            "      \t//alert(\"Show\");\n" +
                            "      checkuncheckstatus = 2;\n" +
                            "        document.getElementById(\"opt2R1\").setAttribute(\"class\", \"hide\");\n" +
                            "        document.getElementById(\"opt21\").removeAttribute(\"class\");\n" +
                            "      }";
                } else {
               if(optionCount==2) {
                    result = "      document.getElementById(\"opt1R1\").setAttribute(\"class\", \"hide\");\t\n" +
                            "      document.getElementById(optRId).removeAttribute(\"class\");\t\n" +
                            "      document.getElementById(optId).classList.add(\"selectedAns\"); \t\n" +
                            "      document.getElementById(\"opt11\").removeAttribute(\"class\");\t\n";
                }else
                  if(optionCount==3) {
                    result = "document.getElementById(\"opt3R1\").setAttribute(\"class\", \"hide\");\t\n" +
                            "      document.getElementById(\"opt1R1\").setAttribute(\"class\", \"hide\");\t\n" +
                            "      document.getElementById(optRId).removeAttribute(\"class\");\t\n" +
                            "      document.getElementById(optId).classList.add(\"selectedAns\"); \t\n" +
                            "      document.getElementById(\"opt11\").removeAttribute(\"class\");\t\n" +
                            "      document.getElementById(\"opt31\").removeAttribute(\"class\");\t\n";
                }else
                  if(optionCount==4) {
                    result = "document.getElementById(\"opt3R1\").setAttribute(\"class\", \"hide\");\t\n" +
                            "      document.getElementById(\"opt1R1\").setAttribute(\"class\", \"hide\");\t\n" +
                            "      document.getElementById(\"opt4R1\").setAttribute(\"class\", \"hide\");\t\n" +
                            "      document.getElementById(optRId).removeAttribute(\"class\");\t\n" +
                            "      document.getElementById(optId).classList.add(\"selectedAns\"); \t\n" +
                            "      document.getElementById(\"opt11\").removeAttribute(\"class\");\t\n" +
                            "      document.getElementById(\"opt31\").removeAttribute(\"class\");\t\n" +
                            "      document.getElementById(\"opt41\").removeAttribute(\"class\");";
                }
                }
                break;

            // Option C has no exclusive form for two options, because such pages have no C; its
            // branches start at optionCount 3.
            case 3:
                if (purpose == 1) {
                    result = "var x = document.getElementById(\"opt3R1\").getAttribute(\"class\");\t\n" +
                            "      if(x==\"hide\"){\t\n" +
                            "      \t//alert(x);\t\n" +
                            "      checkuncheckstatus = 1;\n" +
                            "        document.getElementById(optRId).removeAttribute(\"class\");\t\n" +
                            "        document.getElementById(optId).classList.add(\"selectedAns\");\t\n" +
                            "      }\t\n" +
                            "      else{\t\n" +
                            "      \t//alert(\"Show\");\t\n" +
                            "      checkuncheckstatus = 2;\n" +
                            "        document.getElementById(\"opt3R1\").setAttribute(\"class\", \"hide\");\t\n" +
                            "        document.getElementById(\"opt31\").removeAttribute(\"class\");\t\n" +
                            "      }";
                } else {
                    if(optionCount==3) {
                        result =  "document.getElementById(\"opt1R1\").setAttribute(\"class\", \"hide\");\t\n" +
                                "      document.getElementById(\"opt2R1\").setAttribute(\"class\", \"hide\");\t\n" +
                                "      document.getElementById(optRId).removeAttribute(\"class\");\t\n" +
                                "      document.getElementById(optId).classList.add(\"selectedAns\"); \t\n" +
                                "      document.getElementById(\"opt21\").removeAttribute(\"class\");\t\n" +
                                "      document.getElementById(\"opt11\").removeAttribute(\"class\");\t\n";
                    }else if(optionCount==4) {
                        result = "document.getElementById(\"opt1R1\").setAttribute(\"class\", \"hide\");\t\n" +
                                "      document.getElementById(\"opt2R1\").setAttribute(\"class\", \"hide\");\t\n" +
                                "      document.getElementById(\"opt4R1\").setAttribute(\"class\", \"hide\");\t\n" +
                                "      document.getElementById(optRId).removeAttribute(\"class\");\t\n" +
                                "      document.getElementById(optId).classList.add(\"selectedAns\"); \t\n" +
                                "      document.getElementById(\"opt21\").removeAttribute(\"class\");\t\n" +
                                "      document.getElementById(\"opt11\").removeAttribute(\"class\");\t\n" +
                                "      document.getElementById(\"opt41\").removeAttribute(\"class\");";

                    }
                }
                break;

            // Option D's exclusive form ignores optionCount and always resets A to C, since the
            // builders create D only on four-option pages.
            case 4:
                if (purpose == 1) {
                    result = "var x = document.getElementById(\"opt4R1\").getAttribute(\"class\");\n" +
                            "      if(x==\"hide\"){\n" +
                            "      \t//alert(x);\n" +
                            "      checkuncheckstatus = 1;\n" +
                            "        document.getElementById(optRId).removeAttribute(\"class\");\n" +
                            "        document.getElementById(optId).classList.add(\"selectedAns\");\n" +
                            "      }\n" +
                            "      else{\n" +
                            "      \t//alert(\"Show\");\n" +
                            "      checkuncheckstatus = 2;\n" +
                            "        document.getElementById(\"opt4R1\").setAttribute(\"class\", \"hide\");\n" +
                            "        document.getElementById(\"opt41\").removeAttribute(\"class\");\n" +
                            "      }";
                } else {
                    result = "document.getElementById(\"opt3R1\").setAttribute(\"class\", \"hide\");\t\n" +
                            "      document.getElementById(\"opt2R1\").setAttribute(\"class\", \"hide\");\t\n" +
                            "      document.getElementById(\"opt1R1\").setAttribute(\"class\", \"hide\");\t\n" +
                            "      document.getElementById(optRId).removeAttribute(\"class\");\t\n" +
                            "      document.getElementById(optId).classList.add(\"selectedAns\"); \t\n" +
                            "      document.getElementById(\"opt21\").removeAttribute(\"class\");\t\n" +
                            "      document.getElementById(\"opt31\").removeAttribute(\"class\");\t\n" +
                            "      document.getElementById(\"opt11\").removeAttribute(\"class\");";
                }

                break;
        }
        return result;
    }

    /**
     * Returns the numbered, option-count-dependent piece of the single- and multiple-answer pages;
     * the builders write option A themselves and take everything that varies with the count from
     * here. The map is read only by cases 5 and 7. Counts outside 2 to 4 and values outside 0 to 7
     * give an empty string, as does an exception raised before result is set.
     */
    public static String getPageFragment(int value, int optionCount, HashMap<Integer, String> hashMap) {
        String result = "";

        try {
            switch (value) {
                // for option tag style
                case 0:
                    // Case 0 gives font rules for the option spans after A; TG1 is already in the
                    // builders' own stylesheet text.
                    if (optionCount == 2) {
                        result = "#TG2{font-family:Arial;font-size:14px;}";
                    }else
                    if (optionCount == 3) {
                        result = "#TG2{font-family:Arial;font-size:14px;}#TG3{font-family:Arial;font-size:14px;}";
                    }else
                    if (optionCount == 4) {
                        result = "#TG2{font-family:Arial;font-size:14px;}#TG3{font-family:Arial;font-size:14px;}#TG4{font-family:Arial;font-size:14px;}";
                    }
                    break;

                // for script element
                case 1:
                    // Case 1 opens the jQuery loop that strips class and style, and the builder
                    // adds the body and closing braces right after. The list covers the question
                    // and the option spans, with no description id, because these pages have no
                    // description block.
                    if (optionCount == 2) {
                        result = "$('#TG0, #TG1, #TG2').find('*').each(function( index, element ) {\n";
                    }else
                    if (optionCount == 3) {
                        result = "$('#TG0, #TG1, #TG2, #TG3').find('*').each(function( index, element ) {\n";
                    }else
                    if (optionCount == 4) {
                        result = "$('#TG0, #TG1, #TG2, #TG3, #TG4').find('*').each(function( index, element ) {\n";
                    }
                    break;

                case 2:
                    // Case 2 declares opt2 onward from each li's value, for the case 3 chain to
                    // use. The element ids are built as opt, the number and qIds, so opt2 with
                    // qIds 1 reads li opt21.
                    if (optionCount == 2) {
                        result = "var opt2= document.getElementById(\"opt2\"+qIds).value;\n";
                    }else
                    if (optionCount == 3) {
                        result = "var opt2= document.getElementById(\"opt2\"+qIds).value;\n" +
                                "var opt3= document.getElementById(\"opt3\"+qIds).value;\n";
                    }else
                    if (optionCount == 4) {
                        result = "var opt2= document.getElementById(\"opt2\"+qIds).value;\n" +
                                "var opt3= document.getElementById(\"opt3\"+qIds).value;\n" +
                                "var opt4= document.getElementById(\"opt4\"+qIds).value;\n";
                    }
                    break;

                case 3:
                    // Case 3 continues the test on opt1 with else-if branches. After a wrong pick,
                    // the first option in letter order whose id equals the right id is marked
                    // correctAns, and its R span then reads You Missed.
                    if (optionCount == 2) {
                        result = "else if(opt2 == optionRightAnser){\n" +
                                "            document.getElementById(\"opt2R\"+qIds).removeAttribute(\"class\");\n" +
                                "            document.getElementById(\"opt2\"+qIds).classList.add(\"correctAns\");\n" +
                                "            document.getElementById('opt2R'+qIds).innerHTML = 'You Missed';\n" +
                                "        }\n";
                    }else
                    if (optionCount == 3) {
                        result = "else if(opt2 == optionRightAnser){\n" +
                                "            document.getElementById(\"opt2R\"+qIds).removeAttribute(\"class\");\n" +
                                "            document.getElementById(\"opt2\"+qIds).classList.add(\"correctAns\");\n" +
                                "            document.getElementById('opt2R'+qIds).innerHTML = 'You Missed';\n" +
                                "        }\n" +
                                "        else if(opt3 == optionRightAnser){\n" +
                                "            document.getElementById(\"opt3R\"+qIds).removeAttribute(\"class\");\n" +
                                "            document.getElementById(\"opt3\"+qIds).classList.add(\"correctAns\");\n" +
                                "            document.getElementById('opt3R'+qIds).innerHTML = 'You Missed';\n" +
                                "        }\n";
                    }else
                    if (optionCount == 4) {
                        result ="else if(opt2 == optionRightAnser){\n" +
                                "            document.getElementById(\"opt2R\"+qIds).removeAttribute(\"class\");\n" +
                                "            document.getElementById(\"opt2\"+qIds).classList.add(\"correctAns\");\n" +
                                "            document.getElementById('opt2R'+qIds).innerHTML = 'You Missed';\n" +
                                "        }\n" +
                                "        else if(opt3 == optionRightAnser){\n" +
                                "            document.getElementById(\"opt3R\"+qIds).removeAttribute(\"class\");\n" +
                                "            document.getElementById(\"opt3\"+qIds).classList.add(\"correctAns\");\n" +
                                "            document.getElementById('opt3R'+qIds).innerHTML = 'You Missed';\n" +
                                "        }\n" +
                                "        else if(opt4 == optionRightAnser){\n" +
                                "            document.getElementById(\"opt4R\"+qIds).removeAttribute(\"class\");\n" +
                                "            document.getElementById(\"opt4\"+qIds).classList.add(\"correctAns\");\n" +
                                "            document.getElementById('opt4R'+qIds).innerHTML = 'You Missed';\n" +
                                "        }\n";
                    }
                    break;

                case 4:
                    // Case 4 disables options B onward after an answer is revealed. The disabled
                    // rule sets pointer-events to none, so they ignore further taps.
                    if (optionCount == 2) {
                        result = "    document.getElementById(\"opt2\"+qIds).classList.add(\"disabled\");\n";
                    }else
                    if (optionCount == 3) {
                        result = "    document.getElementById(\"opt2\"+qIds).classList.add(\"disabled\");\n" +
                                "    document.getElementById(\"opt3\"+qIds).classList.add(\"disabled\");\n";

                    }else
                    if (optionCount == 4) {
                        result = "    document.getElementById(\"opt2\"+qIds).classList.add(\"disabled\");\n" +
                                "    document.getElementById(\"opt3\"+qIds).classList.add(\"disabled\");\n" +
                                "    document.getElementById(\"opt4\"+qIds).classList.add(\"disabled\");\n";
                    }
                    break;

                case 5:
                    // Case 5 gives else-if branches for clicks on B onward, each with
                    // getOptionScript for that letter. The purpose is parsed from map key 1; a
                    // missing or non-numeric value makes parseInt throw, the fragment comes back
                    // empty, and only option A is handled.
                    if (optionCount == 2) {
                        result ="    else if(optId == \"opt21\"){\n" +
                                getOptionScript(2, Integer.parseInt(hashMap.get(1)), optionCount) +
                                "    }\n";
                    }else
                    if (optionCount == 3) {
                        result = "    else if(optId == \"opt21\"){\n" +
                                getOptionScript(2, Integer.parseInt(hashMap.get(1)), optionCount) +
                                "    }\n" +
                                "    else if(optId == \"opt31\"){\n" +
                                getOptionScript(3, Integer.parseInt(hashMap.get(1)), optionCount) +
                                "    }\n";
                    }else
                    if (optionCount == 4) {
                        result = "    else if(optId == \"opt21\"){\n" +
                                getOptionScript(2, Integer.parseInt(hashMap.get(1)), optionCount) +
                                "    }\n" +
                                "    else if(optId == \"opt31\"){\n" +
                                getOptionScript(3, Integer.parseInt(hashMap.get(1)), optionCount)+
                                "    }\n" +
                                "    else if(optId == \"opt41\"){\n" +
                                getOptionScript(4, Integer.parseInt(hashMap.get(1)), optionCount) +
                                "    }\n";
                    }
                    break;
                // Case 6 is the restore script OnOptionSelected runs on load. It uses the
                // exclusive form for every letter whatever the page type, and it acts only when
                // optId equals one of opt11 to opt41.
                case 6:
                    if (optionCount == 2) {
                        result = "    if(optId==\"opt11\"){\n" +
                                "      document.getElementById(\"opt2R1\").setAttribute(\"class\", \"hide\");\n" +
                                "      document.getElementById(optRId).removeAttribute(\"class\");\n" +
                                "      document.getElementById(optId).classList.add(\"selectedAns\"); \n" +
                                "      document.getElementById(\"opt21\").removeAttribute(\"class\");\n" +
                                "    }\n" +
                                "    else if(optId == \"opt21\"){\n" +
                                "      document.getElementById(\"opt1R1\").setAttribute(\"class\", \"hide\");\n" +
                                "      document.getElementById(optRId).removeAttribute(\"class\");\n" +
                                "      document.getElementById(optId).classList.add(\"selectedAns\"); \n" +
                                "      document.getElementById(\"opt11\").removeAttribute(\"class\");\n" +
                                "    }\n";
                    }else
                    if (optionCount == 3) {
                        result = "    if(optId==\"opt11\"){\n" +
                                "      document.getElementById(\"opt2R1\").setAttribute(\"class\", \"hide\");\n" +
                                "      document.getElementById(\"opt3R1\").setAttribute(\"class\", \"hide\");\n" +
                                "      document.getElementById(optRId).removeAttribute(\"class\");\n" +
                                "      document.getElementById(optId).classList.add(\"selectedAns\"); \n" +
                                "      document.getElementById(\"opt21\").removeAttribute(\"class\");\n" +
                                "      document.getElementById(\"opt31\").removeAttribute(\"class\");\n" +
                                "    }\n" +
                                "    else if(optId == \"opt21\"){\n" +
                                "      document.getElementById(\"opt1R1\").setAttribute(\"class\", \"hide\");\n" +
                                "      document.getElementById(\"opt3R1\").setAttribute(\"class\", \"hide\");\n" +
                                "      document.getElementById(optRId).removeAttribute(\"class\");\n" +
                                "      document.getElementById(optId).classList.add(\"selectedAns\"); \n" +
                                "      document.getElementById(\"opt11\").removeAttribute(\"class\");\n" +
                                "      document.getElementById(\"opt31\").removeAttribute(\"class\");\n" +
                                "    }\n"+
                                "    else if(optId == \"opt31\"){\n"+
                                "      document.getElementById(\"opt1R1\").setAttribute(\"class\", \"hide\");\n" +
                                "      document.getElementById(\"opt2R1\").setAttribute(\"class\", \"hide\");\n"+
                                "      document.getElementById(optRId).removeAttribute(\"class\");\n"+
                                "      document.getElementById(optId).classList.add(\"selectedAns\"); \n"+
                                "      document.getElementById(\"opt11\").removeAttribute(\"class\");\n"+
                                "      document.getElementById(\"opt21\").removeAttribute(\"class\");\n"+
                                "    }\n";

                    }else
                    if (optionCount == 4) {
                        result ="    if(optId==\"opt11\"){\n" +
                                "      document.getElementById(\"opt2R1\").setAttribute(\"class\", \"hide\");\n" +
                                "      document.getElementById(\"opt3R1\").setAttribute(\"class\", \"hide\");\n" +
                                "      document.getElementById(\"opt4R1\").setAttribute(\"class\", \"hide\");\n" +
                                "      document.getElementById(optRId).removeAttribute(\"class\");\n" +
                                "      document.getElementById(optId).classList.add(\"selectedAns\"); \n" +
                                "      document.getElementById(\"opt21\").removeAttribute(\"class\");\n" +
                                "      document.getElementById(\"opt31\").removeAttribute(\"class\");\n" +
                                "      document.getElementById(\"opt41\").removeAttribute(\"class\");\n" +
                                "    }\n" +
                                "    else if(optId == \"opt21\"){\n" +
                                "      document.getElementById(\"opt1R1\").setAttribute(\"class\", \"hide\");\n" +
                                "      document.getElementById(\"opt3R1\").setAttribute(\"class\", \"hide\");\n" +
                                "      document.getElementById(\"opt4R1\").setAttribute(\"class\", \"hide\");\n" +
                                "      document.getElementById(optRId).removeAttribute(\"class\");\n" +
                                "      document.getElementById(optId).classList.add(\"selectedAns\"); \n" +
                                "      document.getElementById(\"opt11\").removeAttribute(\"class\");\n" +
                                "      document.getElementById(\"opt31\").removeAttribute(\"class\");\n" +
                                "      document.getElementById(\"opt41\").removeAttribute(\"class\");\n" +
                                "    }\n"+
                                "    else if(optId == \"opt31\"){\n"+
                                "      document.getElementById(\"opt1R1\").setAttribute(\"class\", \"hide\");\n" +
                                "      document.getElementById(\"opt2R1\").setAttribute(\"class\", \"hide\");\n" +
                                "      document.getElementById(\"opt4R1\").setAttribute(\"class\", \"hide\");\n" +
                                "      document.getElementById(optRId).removeAttribute(\"class\");\n" +
                                "      document.getElementById(optId).classList.add(\"selectedAns\"); \n" +
                                "      document.getElementById(\"opt11\").removeAttribute(\"class\");\n" +
                                "      document.getElementById(\"opt21\").removeAttribute(\"class\");\n" +
                                "      document.getElementById(\"opt41\").removeAttribute(\"class\");\n" +
                                "    }\n"+
                                "    else if(optId == \"opt41\"){\n"+
                                "      document.getElementById(\"opt1R1\").setAttribute(\"class\", \"hide\");\n" +
                                "      document.getElementById(\"opt2R1\").setAttribute(\"class\", \"hide\");\n" +
                                "      document.getElementById(\"opt3R1\").setAttribute(\"class\", \"hide\");\n" +
                                "      document.getElementById(optRId).removeAttribute(\"class\");\n" +
                                "      document.getElementById(optId).classList.add(\"selectedAns\"); \n" +
                                "      document.getElementById(\"opt11\").removeAttribute(\"class\");\n" +
                                "      document.getElementById(\"opt21\").removeAttribute(\"class\");\n" +
                                "      document.getElementById(\"opt31\").removeAttribute(\"class\");\n" +
                                "    }\n";
                    }
                    break;
                case 7:
                    // Case 7 builds list items for B onward in the same way as option A. Each
                    // onClick passes key 2 as position, the option's id from keys 3 to 5, the
                    // right id from key 6, its element ids, question slot 1 and key 10 as purpose,
                    // and the text comes from keys 7 to 9. A missing key is written as the text
                    // null, because string concatenation turns null into null.
                    if (optionCount == 2) {
                        result = "        <li  id=\"opt21\"  onClick=\"OnOptionSelection(" +
                                hashMap.get(2) + "," +
                                hashMap.get(3) + "," +
                                hashMap.get(6) + "," +
                                "'opt21','opt2R1','opt2W1',1," + hashMap.get(10) + ")\" value=\"" + hashMap.get(3) + "\"><span class=\"indexen\">B</span><span id=TG2>" +
                                hashMap.get(7) +
                                "</span>\n" +
                                "        <div class=\"hints\"><span  id=\"opt2R1\"  class=\"hide\">Your Answer</span><span id=\"opt2W1\"  class=\"hide\">You Missed</span></div>\n" +
                                "        </li>\n";
                    }else
                    if (optionCount == 3) {
                        result = "        <li  id=\"opt21\"  onClick=\"OnOptionSelection(" +
                                hashMap.get(2) + "," +
                                hashMap.get(3) + "," +
                                hashMap.get(6) + "," +
                                "'opt21','opt2R1','opt2W1',1," + hashMap.get(10) + ")\" value=\"" + hashMap.get(3) + "\"><span class=\"indexen\">B</span><span id=TG2>" +
                                hashMap.get(7) +
                                "</span>\n" +
                                "        <div class=\"hints\"><span  id=\"opt2R1\"  class=\"hide\">Your Answer</span><span id=\"opt2W1\"  class=\"hide\">You Missed</span></div>\n" +
                                "        </li>\n" +
                                "        <li id=\"opt31\" onClick=\"OnOptionSelection(" +
                                hashMap.get(2) + "," +
                                hashMap.get(4) + "," +
                                hashMap.get(6) + "," +
                                "'opt31','opt3R1','opt3W1',1," + hashMap.get(10) + ")\" value=\"" + hashMap.get(4) + "\"><span class=\"indexen\">C</span><span id=TG3>" +
                                hashMap.get(8) +
                                "</span>\n" +
                                "         <div class=\"hints\"><span id=\"opt3R1\" class=\"hide\">Your Answer</span><span id=\"opt3W1\" class=\"hide\">You Missed</span></div>\n" +
                                "        </li>\n";
                    }else
                    if (optionCount == 4) {
                        // With four options, items B, C and D use text spans TG2 to TG4, matching
                        // the font rules from case 0 and the strip list from case 1.
                        result = "        <li  id=\"opt21\"  onClick=\"OnOptionSelection(" +
                                hashMap.get(2) + "," +
                                hashMap.get(3) + "," +
                                hashMap.get(6) + "," +
                                "'opt21','opt2R1','opt2W1',1," + hashMap.get(10) + ")\" value=\"" + hashMap.get(3) + "\"><span class=\"indexen\">B</span><span id=TG2>" +
                                hashMap.get(7) +
                                "</span>\n" +
                                "        <div class=\"hints\"><span  id=\"opt2R1\"  class=\"hide\">Your Answer</span><span id=\"opt2W1\"  class=\"hide\">You Missed</span></div>\n" +
                                "        </li>\n" +
                                "        <li id=\"opt31\" onClick=\"OnOptionSelection(" +
                                hashMap.get(2) + "," +
                                hashMap.get(4) + "," +
                                hashMap.get(6) + "," +
                                "'opt31','opt3R1','opt3W1',1," + hashMap.get(10) + ")\" value=\"" + hashMap.get(4) + "\"><span class=\"indexen\">C</span><span id=TG3>" +
                                hashMap.get(8) +
                                "</span>\n" +
                                "         <div class=\"hints\"><span id=\"opt3R1\" class=\"hide\">Your Answer</span><span id=\"opt3W1\" class=\"hide\">You Missed</span></div>\n" +
                                "        </li>\n" +
                                "        <li  id=\"opt41\" onClick=\"OnOptionSelection(" +
                                hashMap.get(2) + "," +
                                hashMap.get(5) + "," +
                                hashMap.get(6) + "," +
                                "'opt41','opt4R1','opt4W1',1," + hashMap.get(10) + ")\" value=\"" + hashMap.get(5) + "\"><span class=\"indexen\">D</span><span id=TG4>" +
                                hashMap.get(9) +
                                "</span>\n" +
                                "        <div class=\"hints\"><span id=\"opt4R1\" class=\"hide\">Your Answer</span><span id=\"opt4W1\" class=\"hide\">You Missed</span></div>\n" +
                                "        </li>\n";

                    }
                    break;
            }
        } catch (Exception e) {
            // The error is printed, and result is returned as it stood, which is empty when the
            // failure came before it was set.
            e.printStackTrace();
        }
        return result;
    }
}
