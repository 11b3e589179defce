/*
 * Serves a user's order history in two forms. process pages through the Order table for the
 * session user, with optional time bounds, and attaches the OrderProduct rows of the listed
 * orders. processV2 pages through purchase records instead, optionally narrowed by magazine,
 * chapter or comic ids, then enriches them with comic and chapter titles and iapid values. It
 * drops records whose comic or chapter is absent from the published or checked plus tables, and
 * can append VIP purchase records. Both versions push their results into the inherited response in
 * a fixed order: the count, then the list, then extras.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Order;
import cn.prirorio.mobilecms.bean.OrderProduct;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.VComicChapterFh;
import cn.prirorio.mobilecms.bean.VComicChapterPlus;
import cn.prirorio.mobilecms.bean.VComicComicsFh;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.bean.VComicUserPurchaseRecordsFh;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.OrdersGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.OrdersGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.PayVipPurchaseRecordsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 查询订单列表
 */
@ApiProcess(method = OrdersGet.class, response = OrdersGetResponse.class)
public class OrdersGetProcess extends ProcessBase implements Process {

    @Override
    public OrdersGet getMethod() {
        return (OrdersGet) this.method;
    }

    /**
     * Marks this endpoint as a pay-type API.
     */
    public ApiType getApiType() {
        return ApiType.getTypePay();
    }

    @Override
    public Response process(HttpServletRequest req) throws ApiException {
        // Must run before anything else, because it prepares the request state that getMethod and
        // resp rely on.
        super.initprocess(req,superdao);
        Integer pageNo=getMethod().getPage_no();
        Integer pageLength= getMethod().getPage_size();
        User user= MobileSessionUtil.getUser(req);
        // Missing paging values default to page 1 with 10 rows per page.
        if(pageNo==null){
            pageNo=1;
        }
        if(pageLength==null){
            pageLength=10;
        }

        String hql="SELECT order ";
        String hqlcount="SELECT COUNT(*) ";
        String hqlfrom=" from Order order";
        String hqlOrderBy=" order by order.id desc";
        Map sqlMap=new HashMap();
        String hqlwhere=" where 1=1 ";
        hqlwhere+=" and order.userId=? ";
        // Parameters are keyed by the map's size, so the user id is 0, the begin time 1 and the
        // end time 2 when both bounds are given; with only an end time it becomes 1.
        sqlMap.put(sqlMap.size(),user.getId());
        if(getMethod().getBegin_time()!=null){
            hqlwhere+=" and order.createtime>=? ";
            sqlMap.put(sqlMap.size(),getMethod().getBegin_time());
        }
        if(getMethod().getEnd_time()!=null){
            hqlwhere+=" and order.createtime<=? ";
            sqlMap.put(sqlMap.size(),getMethod().getEnd_time());
        }
        // The count uses the same WHERE clause and parameters as the page query, so the total
        // matches the filtered set, not just the current page.
        int count=superdao.getByHqlCount(hqlcount+hqlfrom+hqlwhere,sqlMap);
        Page p=new Page();
        p.setRsall(count);
        p.setPagenow(pageNo);
        p.setPagelength(pageLength);

        // The Page object, built from the total, page number and page length, supplies the offset
        // and row limit of the page query.
        List<Order> listorder=superdao.getByHql(hql+hqlfrom+hqlwhere+hqlOrderBy,sqlMap,p.getRsfirst(),p.getLimit());
        // The count is added before the order list; clients read the response data in this order.
        resp.addObjectData(count);
        resp.addObjectData(listorder);
        if(listorder!=null&&listorder.size()>0) {
            // Collects the ids of the orders on this page so that only their products are loaded
            // in one IN query.
            Integer[] ids = new Integer[listorder.size()];
            for (int i = 0; i < listorder.size(); i++) {
                ids[i] = listorder.get(i).getId();
            }
            // Registers an IN condition on orderId with the DAO; getList below then fetches
            // OrderProduct rows limited to these ids.
            superdao.addIn("orderId", ids);
            List<OrderProduct> listproduct = superdao.getList(new OrderProduct());
            for (Order order : listorder) {
                for (OrderProduct product : listproduct) {
                    if (order.getId().intValue() == product.getOrderId().intValue()) {
                    }

                }
            }

            // Products are added only when the page has orders, so an empty page yields just the
            // count and the empty list.
            resp.addObjectData(listproduct);
        }
        return resp;
    }

    /**
     * Works on the purchase record tables through superdaoFh, while the plus tables are read
     * through superdao.
     */
    @Override
    public Response processV2(HttpServletRequest req) throws ApiException {
        super.initprocess(req,superdao);
        User user=MobileSessionUtil.getUser(req);
        Integer pageNo=getMethod().getPage_no();
        Integer pageLength= getMethod().getPage_size();
        if(pageNo==null){
            pageNo=1;
        }
        if(pageLength==null){
            pageLength=10;
        }

        // Paging defaults match process: page 1 with 10 rows.
        String hql="SELECT records ";
        String hqlcount="SELECT COUNT(records) ";
        String hqlfrom=" from VComicUserPurchaseRecordsFh records";
        String hqlOrderBy=" order by records.id desc";
        Map sqlMap=new HashMap();
        String hqlwhere=" where 1=1 ";
        hqlwhere+=" and records.userId=? ";
        sqlMap.put(sqlMap.size(),user.getId());
        if(getMethod().getBegin_time()!=null){
            hqlwhere+=" and records.purchaseTime>=? ";
            sqlMap.put(sqlMap.size(),getMethod().getBegin_time());
        }
        if(getMethod().getEnd_time()!=null){
            hqlwhere+=" and records.purchaseTime<=? ";
            sqlMap.put(sqlMap.size(),getMethod().getEnd_time());
        }
        if(getMethod().getMag_ids()!=null){
            // Mixes named parameters with the positional ones; the content id filter is paired
            // with the magazine content type.
            hqlwhere+=" and records.contentId in (:mag_ids) and records.contentType=:rtype ";
            sqlMap.put("mag_ids",FormatText.getIntArr(getMethod().getMag_ids()));
            sqlMap.put("rtype",VComicUserPurchaseRecordsFh.TYPE_MAG);
        }
        if(getMethod().getChapter_ids()!=null){
            hqlwhere+=" and records.contentId in (:chapter_ids)  and records.contentType=:rtype ";
            sqlMap.put("chapter_ids",FormatText.getIntArr(getMethod().getChapter_ids()));
            sqlMap.put("rtype",VComicUserPurchaseRecordsFh.TYPE_CHAPTER);
        }
        // Comic ids filter on creationId, the same field later used to look up VComicPlus rows.
        if(getMethod().getComic_ids()!=null){
            hqlwhere+=" and records.creationId in (:comic_ids) ";
            sqlMap.put("comic_ids",FormatText.getIntArr(getMethod().getComic_ids()));
        }
        // The total is taken here, before the plus filtering below removes any records.
        int count=superdaoFh.getByHqlCount(hqlcount+hqlfrom+hqlwhere,sqlMap);
        Page p=new Page();
        p.setRsall(count);
        p.setPagenow(pageNo);
        p.setPagelength(pageLength);

        List<VComicUserPurchaseRecordsFh> listrecords=superdaoFh.getByHql(hql+hqlfrom+hqlwhere+hqlOrderBy,sqlMap,p.getRsfirst(),p.getLimit());
        // With no records on this page, only a zero count is returned, and the enrichment and
        // filtering steps are skipped.
        if(listrecords==null||listrecords.size()==0){
            resp.addObjectData(0);
            return resp;
        }

        //添加漫画标题
        if(hasFields("title")){
            // Loads every comic the user has purchased under content types 1 or 2, not only those
            // on this page, then matches them to records by content id.
            hql="SELECT distinct comic from VComicComicsFh comic,VComicUserPurchaseRecordsFh "
                    +"records where comic.id=records.contentId and contentType in (1,2) ";
            hql+=" and records.userId=? ";
            Map map=new HashMap();
            map.put(map.size(),user.getId());
            List<VComicComicsFh> listcomic=superdaoFh.getByHql(hql,map);
            for(VComicUserPurchaseRecordsFh record:listrecords){
                for(VComicComicsFh comic:listcomic){
                    // Records are matched by int value; a record without a matching comic keeps
                    // its title unset.
                    if(record.getContentId().intValue()==comic.getId().intValue()){
                        record.setTitle(comic.getName());
                    }
                }
            }
        }

        //添加章节标题
        if(hasFields("chapter_title")){
            // Loads the chapters behind the user's content type 0 purchases; getIntArrChapter
            // below treats the same type as a chapter.
            hql="SELECT chapter from VComicChapterFh chapter,VComicUserPurchaseRecordsFh "
                    +"records where chapter.id=records.contentId and contentType =0 ";
            hql+=" and records.userId=? ";
            Map map=new HashMap();
            map.put(map.size(),user.getId());
            List<VComicChapterFh> listchapter=superdaoFh.getByHql(hql,map);
            for(VComicUserPurchaseRecordsFh record:listrecords){
                for(VComicChapterFh chapter:listchapter){
                    if(record.getContentId().intValue()==chapter.getId().intValue()){
                        record.setChapterTitle(chapter.getName());
                    }
                }
            }
        }

        //过滤不在comic_plus或chapter_plus中的记录

        //查询comicplus

        hql="select plus from VComicPlus plus where plus.comicId in(:comicId) and plus.publish=:publish";
        Map map=new HashMap();
        // Builds the comic id list from the creationId of each record on the page, and keeps only
        // VComicPlus rows with the published status.
        map.put("comicId",FormatText.getIntArrFromList(listrecords,"creationId"));
        map.put("publish",VComicPlus.PUBLISH_STATUS_TRUE);
        List<VComicPlus> listplus=superdao.getByHql(hql,map);
        // Removing an element shifts the rest left, so i is stepped back to test the element that
        // moved into slot i; for records [A, B] with A removed at i=0, i becomes -1 and the next
        // pass checks B at 0.
        for(int i=0;i<listrecords.size();i++){
            VComicUserPurchaseRecordsFh record=listrecords.get(i);
            // When chapter ids were requested, a record survives only if its comic, by creationId,
            // has a published plus row.
            if(getMethod().getChapter_ids()!=null) {
                if (!isInComicPlus(record.getCreationId(), listplus)) {
                    listrecords.remove(i);
                    i--;
                    continue;
                }
            }
            // When magazine ids were requested, the record's content id itself must appear as a
            // published plus comic id.
            if(getMethod().getMag_ids()!=null){
                if (!isInComicPlus(record.getContentId(), listplus)) {
                    listrecords.remove(i);
                    i--;
                }
            }
        }

        //查询chapterplus
        if(getIntArrChapter(listrecords).length>0){
            // Runs only when chapter records remain; keeps chapter plus rows that are both checked
            // and copy-approved.
            hql="select plus from VComicChapterPlus plus where plus.chapterId in(:chapterId) and plus.check=:check and plus.copyStatus=:copyStatus";
            Map mapchapterplus=new HashMap();
            mapchapterplus.put("chapterId",getIntArrChapter(listrecords));
            mapchapterplus.put("check",VComicChapterPlus.CHECK_STATUS_TRUE);
            mapchapterplus.put("copyStatus",VComicChapterPlus.COPY_STATUS_TRUE);
            List<VComicChapterPlus> listchapterplus=superdao.getByHql(hql,mapchapterplus);
            for(int i=0;i<listrecords.size();i++) {
                VComicUserPurchaseRecordsFh record = listrecords.get(i);
                // Only content type 0 records are tested here; other types pass through untouched.
                if(record.getContentType().intValue()==0&&isInChapterPlus(record.getContentId(),listchapterplus)==false){
                    listrecords.remove(i);
                    i--;
                }
            }
        }


        // Runs after filtering, so iapid values are looked up only for records still in the list.
        setIapid(listrecords);

        // Count first, then records, then the optional VIP list, the same order used by process.
        resp.addObjectData(count);
        resp.addObjectData(listrecords);

        try {
            // The VIP purchase records are fetched only when the requested fields mention records.
            if(getMethod().getFields().indexOf("records")!=-1) {
                PayVipPurchaseRecordsGetProcess ps = new PayVipPurchaseRecordsGetProcess();
                ps.setSuperdaoFh(superdaoFh);
                ps.setSuperdao(superdao);
                // Reuses the VIP records processor with this request and the same two DAOs, and
                // appends only its record list.
                PayVipPurchaseRecordsGetResponse respVip= (PayVipPurchaseRecordsGetResponse) ps.processV2(req);
                resp.addObjectData(respVip.getVipRecorde().getRecords());
            }
        }
        catch (Exception ec){
            // A failure in the VIP lookup is printed and swallowed, so the response still carries
            // the count and purchase records.
            ec.printStackTrace();
        }

        return resp;
    }
    /**
     * Fills iapid only when that field is requested; each record takes the iapid of the first
     * VComicPlus row with its creationId, published or not.
     */
    private void setIapid(List<VComicUserPurchaseRecordsFh> listrecords){

        if(hasFields("iapid")) {
            String hql = "select plus from VComicPlus plus where plus.comicId in(:comicId)";
            Map map = new HashMap();
            map.put("comicId", FormatText.getIntArrFromList(listrecords, "creationId"));

            List<VComicPlus> pluses = superdao.getByHql(hql, map);
            for (VComicUserPurchaseRecordsFh r : listrecords) {
                for (VComicPlus plus : pluses) {
                    if (r.getCreationId().intValue() == plus.getComicId().intValue()) {
                        r.setIapid(plus.getIapid());
                        break;
                    }

                }

            }
        }

    }
    /**
     * Returns true once any plus row has the given comic id; a null list means no match.
     */
    private boolean isInComicPlus(int id,List<VComicPlus> listplus){
        boolean z=false;
        if(listplus==null){
            return false;
        }
        for(VComicPlus comicPlus:listplus){
            if(comicPlus.getComicId()==id){
                z=true;
                break;
            }
        }
        return z;
    }
    /**
     * Same lookup as isInComicPlus, matched on chapter id against the chapter plus rows.
     */
    private boolean isInChapterPlus(int id,List<VComicChapterPlus> listplus){
        boolean z=false;
        if(listplus==null){
            return false;
        }
        for(VComicChapterPlus comicChapterPlus:listplus){
            if(comicChapterPlus.getChapterId()==id){
                z=true;
                break;
            }
        }
        return z;
    }

    /**
     * Collects the content ids of content type 0 records in list order; the result is empty when
     * there are none.
     */
    private Integer[] getIntArrChapter(List<VComicUserPurchaseRecordsFh> listRecord){
        List<Integer> listing=new ArrayList<Integer>();
        for(VComicUserPurchaseRecordsFh record:listRecord){
            if(record.getContentType().intValue()==0){
                listing.add(record.getContentId());
            }
        }
        Integer[] result=new Integer[listing.size()];
        for(int i=0;i<listing.size();i++){
            result[i]=listing.get(i);
        }
        return result;
    }

}
