/*
 * Contract for one API request handler: it exposes the typed request parameters, offers three
 * versioned entry points that each build a Response, and receives the two DAOs the handlers query.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.dao.SuperDao;

import javax.servlet.http.HttpServletRequest;

/**
 * 处理一条请求 @see Method
 */
public interface Process {
    /**
     * 得到方法属性
     */
    public <T extends Method> T getMethod();

    public Response process(HttpServletRequest request) throws ApiException;
    public Response processV2(HttpServletRequest request) throws ApiException;
    public Response processV3(HttpServletRequest request) throws ApiException;

    public void setSuperdao(SuperDao superdao);
    public void setSuperdaoFh(SuperDao superdaoFh);
}
