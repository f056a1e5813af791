/*
 * Keeps the chosen candidate for each item, read from a result XML document obtained through
 * ResultStorage, and writes changes back into the same DOM so saving serializes them. load()
 * parses the document, finds its Result and XMLRevisionVersion children, runs the optional
 * migrators, fills the selection, element and sub-item maps, then lets an optional lookup rewrite
 * selections. Missing selections fall back to SettingsData defaults. Saving sends a local RELOAD
 * broadcast with this instance's id; other instances with the receiver enabled reload, diff old
 * and new maps and tell their listeners which item names changed.
 */
package app.resultxml;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.context.InstanceContext;
import app.context.InstanceLogger;
import app.resource.DumpWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SimpleResultData {
    public interface SelectionListener {
        void onSelectionsChanged(List<String> itemNames);
    }

    /**
     * Merged into each reload's change list, so a non-empty list makes every reload notify
     * listeners; nothing in this class adds to it.
     */
    public ArrayList<String> changedKeys;

    public final ArrayList<SimpleResultData.SelectionListener> listeners;
    public final InstanceContext context;

    /**
     * Both migrators start null, in which case a version mismatch is only logged.
     */
    public ElementMigrator elementMigrator =null;
    public SettingsMigrator mapMigrator =null;
    /**
     * Optional lookup used by applyFilters to rewrite selected candidates; null turns filtering
     * off.
     */
    public SkuNameLookup selectionListener =null;

    public Document document = null; // result.xml을 파싱해서 넣어둔다.
    public int resultVersion = 0; // result.xml의 XMLRevisionVersion 태그값을 읽어 저장한다.
    public final HashMap<String, String> selections; // <Item name=""> + <Selection id="">을 map형태로 저장한다.
    public final HashMap<String, HashMap<String, String>> subItems;// <Item name=""> + 서브아이템들(+데이터)을 map형태
    public Element versionElement; // result.xml에서 버전 관련 element
    public Element resultElement;
    public final HashMap<String, Element> selectionElements; //<Item name=""><Selection id=""> 엘리먼트를 이름으로 저장한다.

    public final SettingsData settings;
    public BroadcastReceiver reloadReceiver =null;
    public ResultStorage storage;
    /**
     * Static counter starting at 1, so instance ids stay positive and never equal -1 (broadcast
     * without an id) or -2 (sendReloadBroadcast).
     */
    public static int nextInstanceId =1;
    public final int instanceId;

    public final InstanceLogger logger;
    //////////////////////////////////////////////////////////
    // 메서드들
    //////////////////////////////////////////////////////////
    public SimpleResultData(InstanceContext context, SettingsData settings, ResultStorage storage) {
        listeners=new ArrayList<>();
        changedKeys=new ArrayList<>();
        instanceId=nextInstanceId();
        this.selections=new HashMap<String, String>();
        this.selectionElements=new HashMap<String, Element>();
        this.subItems=new HashMap<String,HashMap<String,String>>();
        this.context=context;
        this.logger=context.getLogger();
        this.settings=settings;
        this.storage=storage;
        // Loads settings here so default lookups work; the result document itself is only read by
        // load().
        settings.load();
        this.logger.debug("SimpleResultXmlData","id:"+ instanceId);
    }

    /**
     * Searches direct children only and returns the first Element whose name matches exactly; a
     * null element or no match gives null.
     */
    public static Element findChild(Element element, String name){
        if(element==null)
            return null;
        Node node=element.getFirstChild();
        while(node!=null){
            if(node instanceof Element){
                Element casted=(Element)node;
                if(name.equals(node.getNodeName()))
                    return casted;
            }
            node=node.getNextSibling();
        }
        return null;
    }
    /**
     * Post-increment: the first instance gets 1, the next 2.
     */
    public static int nextInstanceId(){
        return nextInstanceId++;
    }
    /**
     * Id -2 matches no instance and is not -1, so every instance with its receiver enabled
     * reloads, including one owned by the caller.
     */
    public static void sendReloadBroadcast(Context context){
        Intent intent=new Intent("com.samsung.android.watch.watchface.RELOAD");
        intent.putExtra("instanceId",-2);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    /**
     * Empty hooks for subclasses: parseItems calls onItemParsed per Item, parseDocument calls
     * onDocumentParsed after the items, and dump calls dumpExtra inside its outer block.
     */
    public void onDocumentParsed(Document document){}
    public void onItemParsed(String itemName, Element itemNode, Element selectionNode){}
    public void dumpExtra(DumpWriter dumper){}

    public void save(){
        saveDocument(true);
    }

    public final void saveDocument(boolean isManual){
        // Try-with-resources closes the stream; open and transform failures, including
        // FileNotFoundException, are logged rather than thrown.
        try(OutputStream xmlOutput= storage.openOutput()){
            if(xmlOutput!=null) {
                StreamResult result = new StreamResult(xmlOutput);
                DOMSource source = new DOMSource(document);
                TransformerFactory factory=TransformerFactory.newInstance();
                Transformer transformer=factory.newTransformer();
                transformer.transform(source, result);

                // Broadcast only after a successful write, carrying this instance's id so its own
                // receiver skips the reload.
                Intent intent=new Intent("com.samsung.android.watch.watchface.RELOAD");
                intent.putExtra("instanceId", instanceId);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }else{
                logger.info("SimpleResultXmlData","save failed!! outputStream is null!!");
            }
        }catch(IOException | TransformerException e) {
            logger.error("SimpleResultXmlData", "save failed!!",e);
        }
    }

    public void setSelectionListener(SkuNameLookup listener){
        this.selectionListener=listener;
    }
    public void setStorage(ResultStorage storage){
        this.storage=storage;
    }

    // returns true if changed
    public boolean setSelectedCandidate2(String selection,String candidate){
        logger.debug("SimpleResultXmlData","setSelectedCandidate() selection:"+selection+" candidate:"+candidate);

        if(candidate==null){
            logger.info("SimpleResultXmlData","candidate is null!!");
        }else{
            String prevCandidate=getCandidate(selection,false);
            if(!candidate.equals(prevCandidate)) {
                selections.put(selection, candidate);

                Element selNode = selectionElements.get(selection);
                if (selNode != null) {
                    selNode.setAttribute("id", candidate);
                } else if (resultElement != null) { //새로운 Item/Selection 엘리먼트를 생성하여 붙여준다.
                    Element itemNode=document.createElement("Item");
                    itemNode.setAttribute("name",selection);
                    resultElement.appendChild(itemNode);

                    Element selectionNode=document.createElement("Selection");
                    selectionNode.setAttribute("id",candidate);
                    itemNode.appendChild(selectionNode);
                    selectionElements.put(selection,selectionNode);

                    logger.debug("SimpleResultXmlData","added new Item/Selection element");
                }
                return true;
            }
        }
        return false;
    }

    public void addListener(SelectionListener l) {
        // Duplicates, by equals, are ignored.
        if(!listeners.contains(l))
            listeners.add(l);
    }
    /**
     * For each name the lookup lists, takes the selected candidate (default included) and stores
     * the lookup's non-null, different replacement. This can turn a default into a stored entry;
     * changes are not saved.
     */
    public final void applyFilters(){
        if(selectionListener==null)
            return;
        List<String> names=selectionListener.listNames();
        if(names==null)
            return;
        for(String selection:names){
            String candidate=getSelectedCandidate(selection);
            if(candidate!=null) {
                String matched=selectionListener.resolveName(selection,candidate);
                if(matched!=null && !candidate.equals(matched)) {
                    logger.debug("SimpleResultXmlData", "selection:" + selection + " candidate[" + candidate + "] filtered to [" + matched + "]!!");
                    setSelectedCandidate2(selection, matched);
                }
            }
        }
    }

    public void removeListener(SelectionListener l){
        listeners.remove(l);
    }

    /**
     * Writes only the selection map; sub items are not dumped.
     */
    public void dump(DumpWriter dumper){
        dumper.writeLine("SimpleResultXmlData:");
        dumper.startBlock();
        dumper.writeLine("Selection-candidate map:");
        dumper.startBlock();
        for(Map.Entry<String,String> e:selections.entrySet()){
            dumper.writeLine("selection:"+e.getKey()+" candidate:"+e.getValue());
        }
        dumper.endBlock();
        dumpExtra(dumper);
        dumper.endBlock();
    }

    /**
     * Maps an item index in settings order to the position of its selected candidate in that
     * item's candidate list, retrying with the settings default, and returns -1 when neither is
     * listed or the item has no list. Example: candidates [a, b, c], stored z, default b gives 1.
     * An index out of range for itemNames throws.
     */
    public int indexOfCandidate(int selectionIndex){
        int candidateIndex=-1;
        // 우선 selections리스트로부터 현재 선택된 candidate를 찾아낸다.
        String itemName= settings.getItemName(selectionIndex);
        String candidate=getSelectedCandidate(itemName);

        ArrayList<String> candidates= settings.getCandidates(itemName);
        if(candidates!=null) {
            for (int i = 0; i < candidates.size(); i++) {
                if (candidates.get(i).equals(candidate)) { //찾아서 index를 세팅한다.
                    candidateIndex = i;
                    break;
                }
            }
            if (candidateIndex == -1){
                logger.debug("SimpleResultXmlData","candidate for selection["+itemName+"("+selectionIndex+")] not found!!");
            }
        }else{
            logger.debug("SimpleResultXmlData","selection["+itemName+"("+selectionIndex+")] not found!!");
        }

        // candidate를 못 찾은 경우엔 기본 candidate를 찾는다.
        if(candidateIndex==-1) {
            candidate= settings.getDefaultCandidate(itemName);

            if(candidates!=null) {
                for (int i = 0; i < candidates.size(); i++) {
                    if (candidates.get(i).equals(candidate)) { //찾아서 index를 세팅한다.
                        logger.warning("SimpleResultXmlData", "get default candidate[" + candidate + "] for selection[" + itemName + "]");
                        candidateIndex = i;
                        break;
                    }
                }
            }
        }

        return candidateIndex;
    } 

    public String getSelectedCandidate(String selection){
        return getCandidate(selection,true);
    }

    /**
     * With failedGoToDefault false, returns the stored value or null.
     */
    public String getCandidate(String selection, boolean failedGoToDefault){
        String candidate=selections.get(selection);
        if(candidate==null && failedGoToDefault){
            logger.info("SimpleResultXmlData","selection["+selection+"] not found!! : need to use default");
            candidate= settings.getDefaultCandidate(selection);
        }
        return candidate;
    }

    public int indexOfSelection(String selection){
        return settings.indexOfItem(selection);
    }

    public void load(){
        // If opening fails, parseDocument is skipped and the previous state stays; applyFilters
        // still runs.
        try(InputStream input= storage.openInput()){
            parseDocument(input);
        }catch(Exception e){
            logger.debug("SimpleResultXmlData",e.toString());
        }

        applyFilters();
    }

    /**
     * Scans only direct Item children of Result and uses each item's first Selection child; an
     * Item without one is logged and still passed to onItemParsed with a null selection.
     */
    public final void parseItems(Element resultNode){
        Node itemNode = resultNode.getFirstChild();
        while (itemNode != null) { //Item 엘리먼트 탐색 시작.
            if (itemNode instanceof Element && itemNode.getNodeName().equals("Item")) {
                String itemName = ((Element) itemNode).getAttribute("name");
                Element selectionNode=findChild((Element)itemNode,"Selection");
                if(selectionNode!=null) {
                    String selectionId = selectionNode.getAttribute("id");
                    logger.debug("SimpleResultXmlData", "itemName:" + itemName + " selectionId:" + selectionId);

                    selections.put(itemName,selectionId);
                    selectionElements.put(itemName,selectionNode);

                    Node firstChild=selectionNode.getFirstChild();
                    // Any child node, even whitespace text, triggers sub-item parsing, which may
                    // store an empty map.
                    if(firstChild!=null){
                        parseSubItems(itemName,selectionNode);
                    }
                }else{
                    logger.info("SimpleResultXmlData","itemName:" + itemName + " doesn't have child Selection!!");
                }
                onItemParsed(itemName,(Element) itemNode,selectionNode);
            }
            itemNode = itemNode.getNextSibling();
        }
    }

    public final void parseDocument(InputStream input){ //가져온 xml을 파싱하여 해쉬맵에 저장한다.
        try {
            logger.debug("SimpleResultXmlData", "start loading result.xml");

            // The step order matters: parsing comes first, so malformed input throws before the
            // maps are cleared and the previous state survives; the version is read before
            // migrateElements compares it; elements migrate before parseItems so the maps reflect
            // the migrated DOM; migrateResults then works on the filled maps.
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input);
            resultVersion = 0;
            selections.clear();
            selectionElements.clear();
            subItems.clear();
            resultElement = null;
            versionElement = null;

            // Only direct children of the root are scanned; if a tag repeats, the last one wins.
            // Both elements are cleared above and only assigned when found.
            Node resultNode = document.getDocumentElement().getFirstChild();
            while (resultNode != null) { //원하는 루트 아이템 탐색 시작.
                if (resultNode instanceof Element) {
                    Element casted = (Element)resultNode;
                    if (resultNode.getNodeName().equals("Result")) { //Result 발견 시
                        resultElement=casted;
                    } else if (resultNode.getNodeName().equals("XMLRevisionVersion")) { //revision 발견 시
                        versionElement=casted;
                    }
                }
                resultNode = resultNode.getNextSibling();
            } 
            // Without a version element, resultVersion stays 0.
            if (versionElement != null) {
                parseVersion(versionElement);
            }

            boolean migratedElements=migrateElements();

            if(resultElement!=null)
                parseItems(resultElement);

            onDocumentParsed(document);
            logger.debug("SimpleResultXmlData", "finished loading result.xml"); 

            boolean migratedResults=migrateResults();
            // Saves only when a migrator ran; errors anywhere here are printed and not rethrown.
            if(migratedElements|migratedResults){
                logger.debug("SimpleResultXmlData", "version updated!! save result.xml now!!");
                saveDocument(false);
            }
        } catch (Exception e) {
            e.printStackTrace(); 
        }
    }

    public final void parseVersion(Element versionElement){
        // Text is trimmed; a non-numeric value keeps the previous resultVersion, which is 0 when
        // reached from parseDocument.
        String versionText = versionElement.getTextContent().trim(); 
        try {
            resultVersion = Integer.parseInt(versionText); 
        } catch (NumberFormatException e) { 
            logger.info("SimpleResultXmlData", "failed to get resultXmlVersion!!, versionText:" + versionText); 
        }
        logger.debug("SimpleResultXmlData", "resultXmlVersion:" + resultVersion);
    }

    public final void parseSubItems(String itemName,Element selectionNode){
        // The local map shadows the field; each SubItem name maps to its full text content, a
        // repeated name keeps the last value, and the item's previous map is replaced.
        HashMap<String,String> subItems=new HashMap<>();
        Node subItemNode = selectionNode.getFirstChild();
        while (subItemNode != null) { //sub 아이템들 탐색 시작.
            if (subItemNode instanceof Element && subItemNode.getNodeName().equals("SubItem")) {
                Element subItemElement=(Element)subItemNode;
                String subItemName = subItemElement.getAttribute("name");
                String subItemData = subItemElement.getTextContent();
                subItems.put(subItemName,subItemData);
                logger.debug("SimpleResultXmlData", "itemName:" + itemName + " subItemName:"+subItemName+" subItemData:"+subItemData);
            }
            subItemNode = subItemNode.getNextSibling();
        }
        this.subItems.put(itemName,subItems);
    }
    /**
     * Enabling twice registers once, and disabling without a receiver does nothing; the receiver
     * stays registered until disabled.
     */
    public void setReloadReceiverEnabled(boolean enable){
        if(enable){
            if(reloadReceiver==null) {
                reloadReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if ("com.samsung.android.watch.watchface.RELOAD".equals(intent.getAction())) {
                            int instanceId=intent.getIntExtra("instanceId",-1);
                            logger.debug("SimpleResultXmlData","id:"+instanceId+" mId:"+SimpleResultData.this.instanceId);
                            // 다른 인스턴스가 저장한 경우에만 다시 읽는다.
                            if(instanceId!=-1 && instanceId!=SimpleResultData.this.instanceId) {
                                reload();
                            }
                        }
                    }
                };
                LocalBroadcastManager.getInstance(context).registerReceiver(reloadReceiver, new IntentFilter("com.samsung.android.watch.watchface.RELOAD"));
            }
        }else{
            if(reloadReceiver!=null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(reloadReceiver);
                reloadReceiver = null;
            }
        }
    }

    /**
     * Iterates the live list, so a listener must not add or remove listeners during its callback.
     */
    public final void notifyListeners(ArrayList<String> changedSelections){
        for (SelectionListener l : listeners) {
            l.onSelectionsChanged(changedSelections);
        }
    }

    /**
     * Returns true whenever the map migrator was present and versions differed, passing the
     * settings version first and the result version second.
     */
    public final boolean migrateResults(){
        int settingsVersion= settings.getVersion();
        if(settingsVersion!=resultVersion){
            logger.debug("SimpleResultXmlData","settingsXmlVersion:"+settingsVersion+" resultXmlVersion:"+resultVersion);
            if(mapMigrator!=null){
                mapMigrator.migrateMap(settingsVersion,resultVersion,selections);
                return true;
            }
        }
        return false;
    }

    // return true if changed
    public final boolean migrateElements(){
        int settingsVersion= settings.getVersion();
        if(settingsVersion!=resultVersion){
            logger.debug("SimpleResultXmlData","settingsXmlVersion:"+settingsVersion+" resultXmlVersion:"+resultVersion);
            if(elementMigrator!=null){
                elementMigrator.migrateElements(settingsVersion,resultVersion,versionElement,resultElement);
                return true;
            }
        }
        return false;
    }

    public void reload(){
        logger.debug("SimpleResultXmlData","reload!!");
        // 다시 읽기 전의 데이터를 스냅샷으로 저장해 두고, 새로 읽은 데이터와 비교하여 변경된 항목을 찾는다.
        HashMap<String,String> oldSelections=(HashMap<String,String>)selections.clone();
        HashMap<String,HashMap<String,String>> oldSubItems=(HashMap<String,HashMap<String,String>>)subItems.clone();

        load();

        ArrayList<String> changedSelections=new ArrayList<String>();
        // 이전 맵을 순회하면서 새로 로딩한 결과와 비교
        for(Map.Entry<String,String> e:oldSelections.entrySet()){
            String key=e.getKey();
            String oldCandidate=e.getValue();

            String newCandidate=selections.get(key);
            logger.debug("SimpleResultXmlData","key:"+key+" old:"+oldCandidate+" new:"+newCandidate);
            // An item missing after the reload gives a null new value and counts as changed.
            if(!oldCandidate.equals(newCandidate)) {
                logger.debug("SimpleResultXmlData"," changed key:"+key);
                changedSelections.add(key);
            }
        }
        for(Map.Entry<String,HashMap<String,String>> e:oldSubItems.entrySet()){
            String key=e.getKey();
            HashMap<String,String> oldItem=e.getValue();

            HashMap<String,String>newItem=subItems.get(key);
            // Only sub-item names present before are compared, so a sub-item added to an existing
            // item is not reported by this loop; a removed one is.
            for(Map.Entry<String,String> f:oldItem.entrySet()){
                String subKey=f.getKey();
                String oldSub=oldItem.get(subKey);
                String newSub=newItem!=null ? newItem.get(subKey) : null;
                if(!oldSub.equals(newSub) && !changedSelections.contains(key)){
                    logger.debug("SimpleResultXmlData","changed key:"+key+" old:"+oldItem+" new:"+newItem);
                    changedSelections.add(key);
                }
            }
        }
        // Items that appear only after the reload are reported as well.
        for(String key:selections.keySet()){
            if(!oldSelections.containsKey(key)) {
                logger.debug("SimpleResultXmlData","new key:"+key);
                changedSelections.add(key);
            }
        }

        for(String key:changedKeys){
            if(!changedSelections.contains(key))
                changedSelections.add(key);
        }

        // Listeners are called only when the list is non-empty.
        if(!changedSelections.isEmpty())
            notifyListeners(changedSelections);
    }
}
