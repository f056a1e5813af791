/*
 * Parses an XML asset once into the ordered item names, each item's candidate ids and each item's
 * default id, then answers lookups on them. Instances are cached per file name in a static map, so
 * callers asking for the same name share one parsed copy. load() must run before the getters see
 * data; before that getItemName throws and getCandidates returns null. Parsing is a pull-parser
 * loop driven by a status value that tracks whether it is at top level, inside the version tag,
 * inside the settings block or inside an item.
 */
package app.resultxml;

import android.content.Context;
import android.util.Xml;

import app.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SettingsData {
    /**
     * Set only after a parse reaches the end of the document, so a failed parse lets a later
     * load() run it again.
     */
    public boolean loaded = false;
    public int version = 0; //<XMLRevisionVersion>태그 값을 읽어와 저장한다.
    public ArrayList<String> itemNames=new ArrayList<String>(); //<Item>순서대로 아이템 names를 저장한다.
    public HashMap<String,ArrayList<String>> candidatesByItem=new HashMap<String,ArrayList<String>>(); //아이템 name을 key로 하여 candidates를 저장한다.
    public HashMap<String,String> defaultSelections=new HashMap<String,String>(); //아이템별 default candidate
    public final Context context;
    public final String fileName;

    /**
     * Cache keyed by file name; the context from the first request for a name is kept and later
     * ones are ignored.
     */
    public static Map<String,SettingsData> instances=new HashMap<String,SettingsData>();
    public static SettingsData getInstance(Context context,String fileName){
        SettingsData data=instances.get(fileName);
        if(data==null) {
            data = new SettingsData(context, fileName);
            instances.put(fileName,data);
        }
        return data;
    }

    public SettingsData(Context context, String fileName) {
        this.context=context;
        this.fileName=fileName;
    }

    /**
     * Returns the live list stored for the item, or null when the item was not parsed.
     */
    public ArrayList<String> getCandidates(String selection){
        return candidatesByItem.get(selection);
    }

    /**
     * Resolves a default in three steps: an id marked default="true", else the item's first
     * candidate, else null with an error logged when the item is unknown or has no candidates.
     * Example: candidates [red, blue] with no marked default give red.
     */
    public String getDefaultCandidate(String selection){
        if(defaultSelections.containsKey(selection)){
            return defaultSelections.get(selection);
        }

        ArrayList<String> candidates=getCandidates(selection);
        if(candidates==null){
            Logger.error("SettingsXmlData","selection:"+selection+" candidates are null!!");
            return null;
        }
        if(candidates.size()<=0){
            Logger.error("SettingsXmlData","selection:"+selection+" candidates are empty!!");
            return null;
        }
        Logger.info("SettingsXmlData","default not found for selection:"+selection+" use first candidate!!");
        return getCandidates(selection).get(0);
    }

    /**
     * The index follows the order of Item tags in the file; an out-of-range index throws.
     */
    public String getItemName(int index){
        return itemNames.get(index);
    }
    /**
     * Linear scan returning the first match or -1; a null name throws, since equals is called on
     * it.
     */
    public int indexOfItem(String itemName){
        for(int i=0;i< itemNames.size();i++){
            if(itemName.equals(itemNames.get(i)))
                return i;
        }
        return -1;
    }

    public int getVersion(){
        return version;
    }

    /**
     * Open, parse and I/O errors are caught and printed, never thrown to the caller.
     */
    public void load() {
        try { //아직 파싱하지 않은 경우에만 꺼내온다.
            if (!loaded) {
                final String TAG = "SettingsXmlData";
                Logger.info(TAG, "start loading settings.xml");
                InputStream settingsStream = context.getAssets().open(fileName);
                try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(settingsStream, null); //inputstream 설정
                int eventType = parser.getEventType();
                // 0: 최상위, 1: <XMLRevisionVersion> 안, 2: <Settings> 안, 3: <Item> 안
                int status = 0;
                String curItem = null;
                ArrayList<String> curCandidates = null;
                while (eventType != XmlPullParser.END_DOCUMENT) { //한 줄씩 돌면서 데이터를 담는다.
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            String name = parser.getName();
                            // The version tag switches to status 1 wherever it appears.
                            if (name.equals("XMLRevisionVersion")) {
                                status = 1;
                            } else if (!name.equals("Settings")) {
                                // Item counts only directly inside the settings block, and
                                // Selection only inside an item; other tags are skipped.
                                if (status == 2 && name.equals("Item")) {
                                    //<Item>의 name속성을 curItem에 저장하고
                                    //candidates는 새로 만들어 curCandidates이 가리키게 한다.
                                    curItem = parser.getAttributeValue(null, "name");
                                    itemNames.add(curItem);
                                    curCandidates = new ArrayList<String>();
                                    status = 3;
                                } else if (status == 3 && name.equals("Selection")) { //candidate를 curCandidates에 저장.
                                    String id=parser.getAttributeValue(null, "id");
                                    // A repeated id within one item is dropped together with its
                                    // default flag, so the first occurrence decides; if several
                                    // ids are marked default, the last one wins.
                                    if (curCandidates.contains(id) == false) {
                                        curCandidates.add(id);

                                        String defaultValue=parser.getAttributeValue(null,"default");
                                        if(defaultValue!=null && defaultValue.equals("true")){
                                            defaultSelections.put(curItem,id);
                                        }
                                    }
                                }
                            } else {
                                // Settings opens the block in which Item tags are accepted.
                                status = 2;
                            }
                            break;
                        case XmlPullParser.TEXT: //revisionVersion값 추출.
                            if (status == 1) {
                                String versionText = parser.getText();
                                // The text is not trimmed, so a value with surrounding whitespace
                                // logs an error and leaves version unchanged.
                                try {
                                    version = Integer.parseInt(versionText);
                                    Logger.info(TAG, "settingsXmlVersion:" + version);
                                } catch (NumberFormatException e) {
                                    Logger.error(TAG, "wrong versionText:" + versionText);
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            name = parser.getName();
                            if (status == 3 && name.equals("Item")) { //curItem으로 curCandidates을 저장.
                                // A repeated item name replaces the earlier candidate list, while
                                // itemNames keeps both entries.
                                candidatesByItem.put(curItem, curCandidates);
                                Logger.info(TAG, "loaded item:" + curItem + " [" + curCandidates.size() + "] candidates");
                                curCandidates = null;
                                status = 2;
                            } else if ((status == 2 && name.equals("Settings") || (status == 1 && name.equals("XMLRevisionVersion")))) {
                                status = 0;
                            }
                            break;
                        default:
                            break;
                    }
                    eventType = parser.next();
                }
                Logger.info(TAG, "finished loading settings.xml");
                loaded = true;
                } finally {
                    // Closing in finally releases the asset even when parsing throws.
                    settingsStream.close();
                }
            }
        }catch (XmlPullParserException e) {e.printStackTrace();}catch (IOException e) {e.printStackTrace();}
    }
}
